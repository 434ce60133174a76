/*
 * Creates and binds an item_pan_bill row holding four TextViews under a ConstraintLayout root.
 * inflate builds the view tree, optionally attaches it to a parent, then hands the root to bind.
 * bind requires each child id and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class DetailBinding {
    public final ConstraintLayout rootView;

    public final TextView tvDetail;

    public final TextView tvInfo;

    public final TextView tvPrice;

    public final TextView tvTitle;

    public DetailBinding(ConstraintLayout rootView, TextView tvDetail,
            TextView tvInfo, TextView tvPrice, TextView tvTitle) {
        this.rootView = rootView;
        this.tvDetail = tvDetail;
        this.tvInfo = tvInfo;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater apply the parent's layout params
     * while still returning the inflated root itself. The root is added by hand only when
     * attachToParent is true, and in that case parent must be non-null.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pan_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child id throws even though the row is already
        // in the parent.
        return bind(root);
    }

    /**
     * Checks tvDetail, tvInfo, tvPrice and tvTitle in that order and passes them to the
     * constructor in the same order.
     */
    public static DetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvDetail;
            TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DetailBinding((ConstraintLayout) rootView, tvDetail, tvInfo, tvPrice,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
