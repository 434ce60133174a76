/*
 * Holds the views of activity_pan_feedback: its ConstraintLayout root, the back icon ivBack and
 * the layActionBar container. inflate creates the layout with no parent and does not attach it, so
 * the caller must set it as content. bind casts the root and requires both children, throwing
 * NullPointerException naming any missing ID.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class ActivityPanFeedbackBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public ActivityPanFeedbackBinding(ConstraintLayout layout,
            ImageView imageView,
            ConstraintLayout containerView
    ) {
        this.rootView = layout;
        this.ivBack = imageView;
        this.layActionBar = containerView;
    }

    public static ActivityPanFeedbackBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pan_feedback, null, false));
    }

    public static ActivityPanFeedbackBinding bind(View rootView) {
        return new ActivityPanFeedbackBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar));
    }
}
