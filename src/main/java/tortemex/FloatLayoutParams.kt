package tortemex

import android.graphics.PixelFormat
import android.view.WindowManager
import app.util.GeneralUtils
import ui.view.screenWidth
import kotlin.jvm.internal.Lambda

class FloatLayoutParams(private val views: TorteMexViews) : Lambda<WindowManager.LayoutParams>(0), () -> WindowManager.LayoutParams {
    override fun invoke(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = android.view.Gravity.TOP or android.view.Gravity.START

        val context = views.context
        val width = context.screenWidth()

        // The view starts offset by 100dp from the right edge and from the top. x
        // is measured from the left.
        params.x = width - GeneralUtils.dipToPx(context, 100)
        params.y = GeneralUtils.dipToPx(context, 100)

        return params
    }
}
