/*
 * Inflates the float window's outer frame, gives it a rounded black_ar70 background with radius
 * 10, and wraps it in a binding.
 */
package tortemex

import android.widget.FrameLayout
import app.binding.FrameBinding
import com.torrinia.pandora.R
import app.utils.layoutInflater
import ui.background.setRoundBackground

class FloatContainerFactory(
    private val helper: FloatWindowManager
) : () -> FrameBinding {

    override fun invoke(): FrameBinding {
        val rootView = helper.context.layoutInflater
            .inflate(R.layout.layout_float_pandora_container, null, false)
            ?: throw NullPointerException("rootView")

        // The layout's root must be a FrameLayout; any other root fails this cast.
        val layout = rootView as FrameLayout
        val b = FrameBinding(layout)
        layout.setRoundBackground(R.color.black_ar70, 10)
        return b
    }
}
