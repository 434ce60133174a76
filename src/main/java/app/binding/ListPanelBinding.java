package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    /**
     * Stores every argument as given with no null checks, so callers must pass views that were
     * already found.
     */
    public ListPanelBinding(ConstraintLayout rootView,
            ImageView imageView,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
