/*
 * Pairs a ConstraintLayout root with its title TextView; the caller passes both in rather than
 * this class looking them up.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitledBinding {
    public final ConstraintLayout rootView;

    public final TextView titleView;

    public TitledBinding(ConstraintLayout rootView, TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

}
