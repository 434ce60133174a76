/*
 * Function object that reads the window manager from the owner overlay's context on each call.
 */
package translate

import android.content.Context
import android.view.WindowManager

internal class WindowManagerProvider(val owner : TranslateOverlay) : () -> @JvmSuppressWildcards WindowManager {
    override fun invoke() : @JvmSuppressWildcards WindowManager {
        return owner.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
