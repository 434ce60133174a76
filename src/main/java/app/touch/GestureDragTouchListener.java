/*
 * Drag tracking in which a GestureDetector sees each event first. When the detector reports that
 * it handled an event, the anchor resets to -1 and the drag steps are skipped for that event.
 * Otherwise DOWN anchors at the raw point, MOVE sends the truncated integer delta to moveCallback
 * and advances the anchor, and UP or CANCEL reset it to -1. Every event returns true.
 */
package app.touch;

import kotlin.jvm.internal.Ref;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class GestureDragTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final Ref.FloatRef lastX;
    public final Ref.FloatRef lastY;
    public final Function2<Integer, Integer, Unit> moveCallback;

    public GestureDragTouchListener(GestureDetector detector, Ref.FloatRef lastX, Ref.FloatRef lastY, Function2<Integer, Integer, Unit> moveCallback) {
        this.detector = detector;
        this.lastX = lastX;
        this.lastY = lastY;
        this.moveCallback = moveCallback;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final GestureDetector $detector = detector;
        final Ref.FloatRef $lastX = lastX;
        final Ref.FloatRef $lastY = lastY;
        final Function2<Integer, Integer, Unit> $moveCallback = moveCallback;

        // The detector is fed every event, including DOWN, so it sees the full gesture stream; the
        // anchor is reset only when it returns true.
        if ($detector.onTouchEvent(event)) {
            $lastX.element = -1f;
            $lastY.element = -1f;
            return true;
        }
        final float rawX;
        final float rawY;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Deltas are truncated toward zero on each event: moving from 50.0 to 45.6 sends
                // -4, not -5.
                float dx = rawX - $lastX.element;
                float dy = rawY - $lastY.element;
                $moveCallback.invoke((int) dx, (int) dy);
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
        // Actions other than the four handled above leave the anchor as it is.
        return true;
    }
}
