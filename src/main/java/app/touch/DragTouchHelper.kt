/*
 * Makes a text view both tappable and draggable: a gesture detector turns confirmed single taps
 * into onTap, and a touch listener gets that detector, two shared position holders and the move
 * callback.
 */
package app.touch

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.widget.TextView
import kotlin.jvm.internal.Ref

object DragTouchHelper {

    @SuppressLint("ClickableViewAccessibility")
    fun attachDragListener(
        view: TextView,
        onTap: () -> Unit,
        moveCallback: (moveX: Int, moveY: Int) -> Unit
    ) {
        val detector = GestureDetector(view.context, SingleTapListener(onTap))
        // Both holders start at -1. They are passed by reference, so the touch listener can update
        // them between events.
        val lastRawX = Ref.FloatRef()
        lastRawX.element = -1f
        val lastRawY = Ref.FloatRef()
        lastRawY.element = -1f
        view.setOnTouchListener(GestureDragTouchListener(detector, lastRawX, lastRawY, moveCallback))
    }
}
