package tortemex

import android.widget.FrameLayout
import app.binding.FrameBinding
import com.torrinia.pandora.R
import views.getLayoutInflater

class FloatContainerFactory(
    private val helper: FloatWindowManager
) : () -> FrameBinding {

    override fun invoke(): FrameBinding {
        // Inflated without a parent, so no container supplies layout params; a null view throws.
        val rootView = helper.context.getLayoutInflater()
            .inflate(R.layout.layout_float_pandora_container, null, false)
            ?: throw NullPointerException("rootView")

        val layout = rootView as FrameLayout
        val b = FrameBinding(layout)
        androidx.activity.l_2.a(layout, R.color.black_ar70, 10f)
        return b
    }
}
