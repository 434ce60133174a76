/*
 * Looks up the system window manager through the float window's context on each call.
 */
package tortemex

import android.content.Context
import android.view.WindowManager

class WindowManagerProvider(
    private val helper: FloatWindowManager
) : () -> WindowManager {

    override fun invoke(): WindowManager {
        return helper.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
