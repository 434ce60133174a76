package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRootBinding {
    public final ConstraintLayout containerView;

    public ImageRootBinding(ConstraintLayout layout,
            ImageView imageView,
            ConstraintLayout containerView
    ) {
        // Only the third argument is stored, and layout and imageView are dropped.
        this.containerView = containerView;
    }

}
