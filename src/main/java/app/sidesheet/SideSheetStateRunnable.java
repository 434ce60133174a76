/*
 * Applies a requested state later. When run, it reads the sheet view from the behavior's reference
 * o and, if the view is still there, hands the view, the state and false to t.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final void run() {
        final SideSheetBehavior $behavior = behavior;
        final View view;
        view = (View) $behavior.o.get();
        // If the reference has been cleared, nothing happens, so a view that is already gone is
        // never passed to t.
        if (view != null) $behavior.t(view, state, false);
    }
}
