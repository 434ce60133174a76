package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding {
    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;
    
    /**
     * Keeps only the third and sixth arguments. The main container, the overlay image and the
     * other five layouts are dropped.
     */
    public DualLayoutBinding(ConstraintLayout mainContainer,
            ImageView overlayImageView,
            ConstraintLayout firstLayout,
            ConstraintLayout textLayout,
            ConstraintLayout optionsLayout,
            ConstraintLayout secondLayout,
            ConstraintLayout otherLayout,
            ConstraintLayout anotherLayout,
            ConstraintLayout lastLayout
            ) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

}
