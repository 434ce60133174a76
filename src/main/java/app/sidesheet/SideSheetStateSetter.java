/*
 * Implements k_2's a(View) to move a side sheet behavior to a fixed state, and rejects the values
 * 1 and 2 with an IllegalArgumentException. If the behavior still references a sheet view, the
 * change goes through SideSheetStateRunnable, which is either posted to the view or run at once.
 * Without a view, the state goes directly to s. The method returns true for every accepted state.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import ui.view.g0_2;

import j0.k_2;

import java.lang.ref.Reference;

public final class SideSheetStateSetter implements k_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(final View view) {
        final SideSheetBehavior $behavior = behavior;
        final int state = this.state;

        // The message names 1 as DRAGGING and 2 as SETTLING; any other int passes this check
        // unchanged.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        final Reference reference = $behavior.o;
        if (reference != null && reference.get() != null) {
            final View sheetView = (View) $behavior.o.get();
            final Runnable stateRunnable = new SideSheetStateRunnable($behavior, state);
            // Post the change when a layout pass is pending, otherwise apply it now
            final ViewParent parent = sheetView.getParent();
            // The runnable is posted only when all three checks hold: the view has a parent, that
            // parent has a layout pending, and g0_2.g_2.b returns true for the view. Otherwise it
            // runs on the calling thread.
            if (parent != null && parent.isLayoutRequested() && g0_2.g_2.b(sheetView)) {
                sheetView.post(stateRunnable);
            } else {
                stateRunnable.run();
            }
        } else {
            // A missing or cleared reference sends the state to s instead of going through t.
            $behavior.s(state);
        }
        return true;
    }
}
