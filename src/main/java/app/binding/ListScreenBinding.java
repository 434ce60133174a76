/*
 * Holds a ConstraintLayout root, a close Button and a RecyclerView as final fields, filled by
 * whoever calls the constructor. It offers no inflate, bind or getRoot.
 */
package app.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
    public final ConstraintLayout rootView;

    public final Button btnClose;

    public final RecyclerView recyclerView;

    public ListScreenBinding(ConstraintLayout rootView,
            Button btnClose,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
    }
}
