/*
 * Creates overlay window parameters: wrap-content size, shown over other apps, not focusable,
 * translucent, and positioned from the top-left.
 */
package tortemex

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams

object FloatLayoutParamsFactory : () -> LayoutParams {

    override fun invoke(): LayoutParams {
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // With top-start gravity, x and y count in pixels from the screen's top-left corner.
        params.gravity = Gravity.TOP or Gravity.START

        return params
    }
}
