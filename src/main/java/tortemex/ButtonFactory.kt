package tortemex

import android.view.View
import android.view.ViewGroup
import android.widget.Button

/** One preset button in the answer panel's row. */
class ButtonFactory(private val panel: FloatProcessPanel) : (ViewGroup) -> View {

    override fun invoke(parent: ViewGroup): View {
        val button = Button(panel.context)
        button.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return button
    }
}
