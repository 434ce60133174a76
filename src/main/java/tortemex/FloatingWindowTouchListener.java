package tortemex;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.collect.r_2;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final r_2 lastX;
    public final r_2 lastY;
    public final FloatWindowManager floatingWindow;

    public FloatingWindowTouchListener(GestureDetector detector, r_2 lastX, r_2 lastY, FloatWindowManager floatingWindow) {
        this.detector = detector;
        this.lastX = lastX;
        this.lastY = lastY;
        this.floatingWindow = floatingWindow;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final GestureDetector $detector = detector;
        final r_2 $lastX = lastX;
        final r_2 $lastY = lastY;
        final FloatWindowManager $floatingWindow = floatingWindow;

        if ($detector.onTouchEvent(event)) {
            $lastX.a = -1f;
            $lastY.a = -1f;
            return true;
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = rawX - $lastX.a;
                float dy = rawY - $lastY.a;
                WindowManager.LayoutParams params = $floatingWindow.getLayoutParams();
                params.x += (int) dx;
                params.y += (int) dy;
                $floatingWindow.getWindowManager().updateViewLayout(
                        $floatingWindow.getPanel().root, params
                );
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
