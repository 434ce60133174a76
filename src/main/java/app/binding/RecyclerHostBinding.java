package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHostBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public RecyclerHostBinding(ConstraintLayout contentView,
            ImageView dragHandle,
            ConstraintLayout container,
            RecyclerView recyclerView) {
        // rootView is the container argument, not contentView. contentView and dragHandle are not
        // kept.
        this.rootView = container;
        this.recyclerView = recyclerView;
    }

}
