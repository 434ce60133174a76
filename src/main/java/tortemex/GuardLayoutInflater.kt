package tortemex

import android.widget.TextView
import app.binding.TextOnlyBinding
import com.torrinia.pandora.R
import app.utils.layoutInflater
import ui.background.setRoundBackground
import kotlin.jvm.internal.Lambda

/**
 * The layout root must itself be the TextView. It is inflated with no parent because TorteMexViews
 * adds it straight to the window manager.
 */
class GuardLayoutInflater(private val views: TorteMexViews) : Lambda<TextOnlyBinding>(0), () -> TextOnlyBinding {
    override fun invoke(): TextOnlyBinding {
        val inflater = this.views.context.layoutInflater
        val inflate = inflater.inflate(
            R.layout.layout_pan_guard,
            null, false
        )

        if (inflate == null) {
            throw NullPointerException("rootView")
        }

        val view = inflate as TextView
        val binding = TextOnlyBinding(view)

        view.setRoundBackground(R.color.black_ar70, 10)

        return binding
    }
}
