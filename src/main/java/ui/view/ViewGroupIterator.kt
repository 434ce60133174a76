/*
 * Walks a ViewGroup's children by index.
 */
package ui.view

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {
    private var index = 0
    override fun hasNext() = index < group.childCount
    override fun next() = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun remove() {
        // Steps index back so that the child which shifts into the removed slot is returned by the
        // next call.
        group.removeViewAt(--index)
    }
}
