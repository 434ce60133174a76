package tortemex

import android.view.WindowManager
import kotlin.jvm.internal.Lambda

object DefaultLayoutParams : Lambda<WindowManager.LayoutParams>(0), () -> WindowManager.LayoutParams {
    /**
     * Same size, type, flags and format as FloatLayoutParams, but x and y keep their defaults.
     */
    override fun invoke(): WindowManager.LayoutParams {
        val p = WindowManager.LayoutParams(-2, -2, 2038, 776, -3)
        p.gravity = 8388659
        return p
    }
}
