/*
 * Ties a service context to a lazily created window manager, layout params and share button, and
 * places the button from a coroutine launched at construction.
 */
package tortemex

import android.content.Context
import app.utils.AppScope
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.launch

class TorteMexController(
    context: PandoraTorteMexService,

) {

    val context: Context = context

    internal val windowManagerLazy = lazy(ShareButtonWindowManagerProvider(this))

    internal val layoutParamsLazy = lazy(DefaultLayoutParams)

    internal val shareButtonLazy = lazy(ShareButtonInflater(this))


    /**
     * Declared after the lazies because initializers run in order, so they exist before the
     * launch.
     */
    internal val job = AppScope.scope.launch {
        placeShareButton(this@TorteMexController)
    }

    val shareButton get() = shareButtonLazy.value

    companion object {

        val TorteMexController.layoutParams get() = layoutParamsLazy.value

    }

}
