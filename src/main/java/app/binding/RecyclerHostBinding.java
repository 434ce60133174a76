/*
 * Inflates activity_pan_bill_list and holds its back ImageView, action-bar ConstraintLayout and
 * RecyclerView rvList. There is no separate bind: inflate does the lookups itself through
 * RequiredViews.find and constructs the binding directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinia.pandora.R;

public final class RecyclerHostBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final RecyclerView rvList;

    /**
     * container becomes layActionBar and recyclerView becomes rvList.
     */
    public RecyclerHostBinding(ConstraintLayout contentView,
            ImageView ivBack,
            ConstraintLayout container,
            RecyclerView recyclerView) {
        this.rootView = contentView;
        this.ivBack = ivBack;
        this.layActionBar = container;
        this.rvList = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with a null parent, so the root stays unattached until the caller places getRoot().
     * The cast requires a ConstraintLayout root.
     */
    public static RecyclerHostBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_pan_bill_list, null, false);
        return new RecyclerHostBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.rvList));
    }

}
