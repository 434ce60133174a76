/*
 * Supplies TorteMexController's lazy window manager, fetching WINDOW_SERVICE from the owner's
 * context on first access.
 */
package tortemex

import android.content.Context
import android.view.WindowManager

internal class ShareButtonWindowManagerProvider(private val owner: TorteMexController) : () -> WindowManager {

    override fun invoke(): WindowManager =
        owner.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

}
