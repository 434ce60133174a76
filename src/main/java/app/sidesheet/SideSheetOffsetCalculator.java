/*
 * Derives an integer offset from three fields of a side sheet behavior and never returns a
 * negative value.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsetCalculator extends OffsetCalculator {
    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetOffsetCalculator(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    public final int computeOffset() {
        SideSheetBehavior<? extends View> $this$apply = behavior;
        // The result is clamped at zero: with m=100, l=80 and n=30 the raw difference is -10, so 0
        // is returned.
        return Math.max(0, $this$apply.m - $this$apply.l - $this$apply.n);
    }
}
