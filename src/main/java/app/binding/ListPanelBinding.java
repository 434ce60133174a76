/*
 * Inflates activity_pan_home and binds its ImageView, inner ConstraintLayout and RecyclerView
 * under a ConstraintLayout root. inflate delegates to bind, which fetches each child by id through
 * RequiredViews.find and hands the results to the constructor in parameter order.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public ListPanelBinding(ConstraintLayout rootView,
            ImageView imageView,
            ConstraintLayout contentLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * With a null parent the inflated root is unattached and its layout_ attributes are not turned
     * into layout params. The caller adds rootView wherever it is shown.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pan_home, null, false));
    }

    /**
     * The root cast throws ClassCastException unless the layout's top view is a ConstraintLayout.
     */
    public static ListPanelBinding bind(View rootView) {
        return new ListPanelBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.imageView),
                RequiredViews.find(rootView, R.id.contentLayout),
                RequiredViews.find(rootView, R.id.recyclerView));
    }
}
