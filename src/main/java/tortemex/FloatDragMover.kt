/*
 * Moves the float window by a drag delta by adding it to the stored offsets and pushing them, e.g.
 * x 100 with moveX 15 gives 115.
 */
package tortemex

class FloatDragMover(private val helper: FloatWindowManager) : Function2<Int, Int, Unit> {

    override fun invoke(moveX: Int, moveY: Int) {
        val layoutParams = helper.layoutParams
        layoutParams.x += moveX
        layoutParams.y += moveY

        helper.windowManager.updateViewLayout(helper.panel.frameLayout, layoutParams)
    }
}
