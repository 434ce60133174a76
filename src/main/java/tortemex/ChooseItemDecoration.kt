/*
 * Spaces the two-column choice grid by giving items at odd adapter positions a 10 dp left inset.
 */
package tortemex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.GeneralUtils

class ChooseItemDecoration(private val helper: ChooseTextHelper) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Odd positions are the right column of the two-span grid, so position 3 gets the inset
        // and position 2 gets none. A detached view's position of -1 gives -1 % 2 == -1, so it
        // also gets 0.
        val position = parent.getChildAdapterPosition(view)
        val left = if (position % 2 == 1)
            GeneralUtils.dipToPx(helper.context, 10)
        else
            0

        outRect.left = left
    }
}
