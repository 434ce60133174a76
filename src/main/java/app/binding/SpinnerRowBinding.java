package app.binding;

import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SpinnerRowBinding {
    public final ConstraintLayout container;

    public SpinnerRowBinding(ConstraintLayout rootLayout,
            ImageView imageView,
            ConstraintLayout container,
            ConstraintLayout layout,
            Spinner spinner
            ) {
        // Stores the third argument, not rootLayout. The image, inner layout and spinner are
        // dropped.
        this.container = container;
    }
}
