/*
 * Exposes the children of a FrameLayout as a lazy Sequence backed by ViewGroupIterator.
 */
package ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ViewGroupChildren(layout: FrameLayout) : Sequence<View> {
    val group: ViewGroup = layout
    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(group)
    }
}
