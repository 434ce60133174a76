package ui.insets

import android.view.View
import androidx.core.view.updatePadding

class BottomPaddingAction(
    private val view: View?,
    private val fallbackView: View?,
    private val callback: ((Int, Boolean) -> Unit)?,
) : (Int, Boolean) -> Unit {
    override fun invoke(value: Int, fromIme: Boolean) {
        // view takes priority over fallbackView.
        val targetView = view ?: fallbackView

        // fromIme only reaches the callback. The callback runs only when both views are null.
        if (targetView != null) {
            targetView.updatePadding(bottom = value)
        } else {
            // No view to adjust, so hand the value to the callback instead
            callback?.invoke(value, fromIme)
        }
    }
}
