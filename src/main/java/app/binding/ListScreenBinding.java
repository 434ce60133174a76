package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * btnEdit is accepted but not stored, so callers cannot reach it through this binding.
     */
    public ListScreenBinding(ConstraintLayout rootView,
            Button btnEdit,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
