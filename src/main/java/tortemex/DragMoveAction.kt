package tortemex

import kotlin.jvm.internal.Lambda

class DragMoveAction(private val views: TorteMexViews) : Lambda<Unit>(2), (Int, Int) -> Unit {
    /**
     * dx and dy are deltas, not absolute positions. The shared params are changed in place and
     * then reapplied.
     */
    override fun invoke(dx: Int, dy: Int) {
        val params = this.views.layoutParams.value
        params.x += dx
        params.y += dy
        this.views.windowManager.value.updateViewLayout(
            this.views.binding.value.textView,
            params
        )
    }
}
