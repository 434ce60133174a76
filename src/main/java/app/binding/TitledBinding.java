package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitledBinding {
    public final ConstraintLayout rootView;

    public final TextView titleView;

    /**
     * The detailsView argument is stored under the name titleView.
     */
    public TitledBinding(ConstraintLayout rootView, TextView detailsView) {
        this.rootView = rootView;
        this.titleView = detailsView;
    }

}
