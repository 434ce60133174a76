/*
 * Touch listener that turns raw screen coordinates into integer per-event deltas for a drag. DOWN
 * stores the touch point in the shared lastX/lastY holders. Each MOVE sends the distance from the
 * stored point to the callback and moves the anchor to the new point. UP or CANCEL reset both
 * holders to -1, and every event is reported as consumed.
 */
package app.touch;

import kotlin.jvm.internal.Ref;

import android.view.MotionEvent;
import android.view.View;

import tortemex.FloatDragMover;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DragTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef lastX;
    public final Ref.FloatRef lastY;
    public final Function2<Integer, Integer, Unit> callback;

    public DragTouchListener(Ref.FloatRef lastX, Ref.FloatRef lastY, FloatDragMover callback) {
        this.lastX = lastX;
        this.lastY = lastY;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final Ref.FloatRef $lastX = lastX;
        final Ref.FloatRef $lastY = lastY;
        final Function2<Integer, Integer, Unit> $callback = callback;

        final float rawX;
        final float rawY;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Each delta is measured from the previous event and truncated toward zero. For
                // example, moving from 100 to 112.7 sends 12, and the next move is measured from
                // 112.7.
                float dx = rawX - $lastX.element;
                float dy = rawY - $lastY.element;
                $callback.invoke((int) dx, (int) dy);
                $lastX.element = rawX;
                $lastY.element = rawY;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                $lastX.element = -1f;
                $lastY.element = -1f;
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                $lastX.element = rawX;
                $lastY.element = rawY;
                return true;
            }
        }
        // Other actions, such as a second pointer going down or up, leave the anchor unchanged but
        // are still consumed.
        return true;
    }
}
