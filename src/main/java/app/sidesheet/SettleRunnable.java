/*
 * Runnable that clears the b flag of the wrapped SideSheetBehavior.c_2 and then takes one of two
 * branches. If the owning behavior's i is non-null and its g() returns true, the runnable calls a
 * with its own a value. Otherwise it passes that value to the behavior's s, but only when the
 * behavior's h equals 2.
 */
package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

import p0.c_2;

public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior.c_2 settleRunnable;

    public SettleRunnable(SideSheetBehavior.c_2 settleRunnable) {
        this.settleRunnable = settleRunnable;
    }

    @Override
    public final void run() {
        settleRunnable.b = false;
        final SideSheetBehavior.c_2 $this$apply = settleRunnable;
        final SideSheetBehavior $sideSheetBehavior = $this$apply.this$0;
        final c_2 dragHelper = $sideSheetBehavior.i;
        if ((dragHelper != null) && (dragHelper.g())) {
            $this$apply.a($this$apply.a);
        } else if ($sideSheetBehavior.h == 2) {
            $sideSheetBehavior.s($this$apply.a);
        }
    }
}
