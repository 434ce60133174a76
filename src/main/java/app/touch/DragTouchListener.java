package app.touch;

import app.collect.r_2;

import android.view.MotionEvent;
import android.view.View;

import tortemex.FloatDragMover;

import z6.p_2;

public final class DragTouchListener implements View.OnTouchListener {
    public final r_2 lastX;
    public final r_2 lastY;
    public final p_2 callback;

    public DragTouchListener(r_2 lastX, r_2 lastY, FloatDragMover callback) {
        this.lastX = lastX;
        this.lastY = lastY;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final r_2 $lastX = lastX;
        final r_2 $lastY = lastY;
        final p_2 $callback = callback;

        final float rawX;
        final float rawY;
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = rawX - $lastX.a;
                float dy = rawY - $lastY.a;
                $callback.l((int) dx, (int) dy);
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
