package ui.insets

import android.view.View
import androidx.core.view.updatePadding

class TopPaddingAction(
    private val view: View?,
    private val fallbackView: View?,
    private val callback: ((Int) -> Unit)?,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // view takes priority over fallbackView.
        val targetView = view ?: fallbackView

        // The callback runs only when both views are null. If it is also null, the value is
        // dropped.
        if (targetView != null) {
            targetView.updatePadding(top = value)
        } else {
            // No view to adjust, so hand the value to the callback instead
            callback?.invoke(value)
        }
    }
}
