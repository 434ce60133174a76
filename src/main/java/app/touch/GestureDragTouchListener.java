package app.touch;

import app.collect.r_2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import z6.p_2;

public final class GestureDragTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final r_2 lastX;
    public final r_2 lastY;
    public final p_2 moveCallback;

    public GestureDragTouchListener(GestureDetector detector, r_2 lastX, r_2 lastY, p_2 moveCallback) {
        this.detector = detector;
        this.lastX = lastX;
        this.lastY = lastY;
        this.moveCallback = moveCallback;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final GestureDetector $detector = detector;
        final r_2 $lastX = lastX;
        final r_2 $lastY = lastY;
        final p_2 $moveCallback = moveCallback;

        if ($detector.onTouchEvent(event)) {
            $lastX.a = -1f;
            $lastY.a = -1f;
            return true;
        }
        final float rawX;
        final float rawY;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = rawX - $lastX.a;
                float dy = rawY - $lastY.a;
                $moveCallback.l((int) dx, (int) dy);
                $lastX.a = rawX;
                $lastY.a = rawY;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                $lastX.a = -1f;
                $lastY.a = -1f;
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                $lastX.a = rawX;
                $lastY.a = rawY;
                return true;
            }
        }
        return true;
    }
}
