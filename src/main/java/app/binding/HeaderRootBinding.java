package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderRootBinding {
    public final ConstraintLayout rootView;

    /**
     * The textView argument is accepted but not kept, so only the root is stored.
     */
    public HeaderRootBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
    }
}
