/*
 * Binds a content row with four TextViews under a ConstraintLayout root, for a caller to fill in
 * text and tags. bind requires every child id and passes all four found views to the constructor
 * in lookup order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class ContentBinding {
    public final ConstraintLayout rootView;

    public final TextView tvContent;

    public final TextView tvCopy;

    public final TextView tvTagPrice;

    public final TextView tvTagRemark;

    public ContentBinding(ConstraintLayout rootView, TextView tvContent,
            TextView tvCopy, TextView tvTagPrice, TextView tvTagRemark) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvTagPrice = tvTagPrice;
        this.tvTagRemark = tvTagRemark;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up tvContent, tvCopy, tvTagPrice and tvTagRemark in order. The first null lookup ends
     * the labeled block early, skipping the constructor, and the id left in id goes into the
     * exception message. If rootView is not a ConstraintLayout, the cast on return throws
     * ClassCastException.
     */
    public static ContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCopy;
            TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvTagPrice;
            TextView tvTagPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagPrice == null) {
                break missingId;
            }

            id = R.id.tvTagRemark;
            TextView tvTagRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagRemark == null) {
                break missingId;
            }

            return new ContentBinding((ConstraintLayout) rootView, tvContent, tvCopy, tvTagPrice,
                    tvTagRemark);
        }
        // Reached only by a break, so id always holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
