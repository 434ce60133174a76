/*
 * Moves a floating window by the drag distance. Each event goes to the GestureDetector first, and
 * if the detector claims it, the lastX/lastY anchor resets to -1. Otherwise DOWN sets the anchor
 * to the raw point, and UP or CANCEL clear it. MOVE shifts the window's LayoutParams x and y by
 * the truncated delta and passes them to the WindowManager for the panel's frameLayout. All events
 * are consumed.
 */
package tortemex;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Ref;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final Ref.FloatRef lastX;
    public final Ref.FloatRef lastY;
    public final FloatWindowManager floatingWindow;

    public FloatingWindowTouchListener(GestureDetector detector, Ref.FloatRef lastX, Ref.FloatRef lastY, FloatWindowManager floatingWindow) {
        this.detector = detector;
        this.lastX = lastX;
        this.lastY = lastY;
        this.floatingWindow = floatingWindow;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final GestureDetector $detector = detector;
        final Ref.FloatRef $lastX = lastX;
        final Ref.FloatRef $lastY = lastY;
        final FloatWindowManager $floatingWindow = floatingWindow;

        if ($detector.onTouchEvent(event)) {
            $lastX.element = -1f;
            $lastY.element = -1f;
            return true;
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // No anchor (-1) after an event the detector took: this point becomes the anchor.
                if ($lastX.element == -1f) {
                    $lastX.element = rawX;
                    $lastY.element = rawY;
                    return true;
                }
                // Example: from an anchor at (200, 300), a move to (215.8, 290.2) gives dx 15.8
                // and dy -9.8, so x grows by 15 and y shrinks by 9. The fractions are dropped on
                // each step.
                float dx = rawX - $lastX.element;
                float dy = rawY - $lastY.element;
                WindowManager.LayoutParams params = $floatingWindow.getLayoutParams();
                params.x += (int) dx;
                params.y += (int) dy;
                // updateViewLayout needs the same view that was added to this window manager,
                // which here is the panel's frameLayout.
                $floatingWindow.getWindowManager().updateViewLayout(
                        $floatingWindow.getPanel().frameLayout, params
                );
                // The anchor advances after each applied move, so the next delta is measured from
                // this event.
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
        return true;
    }
}
