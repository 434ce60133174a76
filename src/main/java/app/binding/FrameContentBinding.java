/*
 * Keeps a FrameLayout container and the ConstraintLayout passed as emptyLayout, exposed as
 * contentLayout. The caller supplies the views rather than this class looking them up.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameContentBinding {
    public final FrameLayout frameLayout;

    public final ConstraintLayout contentLayout;
    
    public FrameContentBinding(FrameLayout container, ConstraintLayout emptyLayout, TextView textView) {
        this.frameLayout = container;
        this.contentLayout = emptyLayout;
    }

}
