/*
 * Typed view references for the activity_pan_tracker_list layout. inflate builds the tree
 * detached, casts its root to ConstraintLayout and finds the back button, action bar and
 * RecyclerView by id through RequiredViews.find; the constructor only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RequiredViews;

import com.torrinia.pandora.R;

public final class ActivityPanTrackerListBinding {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final RecyclerView rvList;

    public ActivityPanTrackerListBinding(ConstraintLayout root, ImageView ivBack,
            ConstraintLayout layActionBar, RecyclerView rvList) {
        this.root = root;
        this.ivBack = ivBack;
        this.layActionBar = layActionBar;
        this.rvList = rvList;
    }

    public static ActivityPanTrackerListBinding inflate(LayoutInflater inflater) {
        // The returned root is not attached anywhere; the caller must set it as content.
        View rootView = inflater.inflate(R.layout.activity_pan_tracker_list, null, false);
        return new ActivityPanTrackerListBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.rvList));
    }
}
