package tortemex

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import kotlin.jvm.internal.Lambda

object DefaultLayoutParams : Lambda<WindowManager.LayoutParams>(0), () -> WindowManager.LayoutParams {
    /**
     * Same size, type, flags and format as FloatLayoutParams, but x and y keep their defaults.
     */
    override fun invoke(): WindowManager.LayoutParams {
        val p = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        p.gravity = Gravity.TOP or Gravity.START
        return p
    }
}
