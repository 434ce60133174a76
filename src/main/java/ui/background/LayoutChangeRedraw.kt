/*
 * One-shot layout listener that swaps a placeholder background for a rounded shape once the view
 * has a real height.
 */
package ui.background

import android.graphics.drawable.ColorDrawable
import android.view.View
import kotlin.math.min

class LayoutChangeRedraw(
    private val background: ColorDrawable,
    private val color: Int,
    private val maxRadius: Int,
    private val corners: CornerSpec,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener is removed first, so it runs only once even if the view is laid out again.
        v.removeOnLayoutChangeListener(this)
        // The swap is skipped if something else has replaced the placeholder in the meantime.
        if (v.background == background) {
            val radius = min(maxRadius, v.height / 2)
            val drawable = BackgroundUtils.createRoundRect(color, radius, corners)
            v.background = drawable
        }
    }
}
