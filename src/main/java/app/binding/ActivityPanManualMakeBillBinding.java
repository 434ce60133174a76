/*
 * Holds the views of the manual bill screen, from the ConstraintLayout root to the current price
 * and remark texts. Here inflate both creates the layout and looks up all eight children, with no
 * separate bind step, so an instance comes from a fresh inflate or from views passed straight to
 * the constructor. getRoot returns the same object as the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinia.pandora.R;

/** The manual bill screen (activity_pan_manual_make_bill). */
public final class ActivityPanManualMakeBillBinding {
    public final ConstraintLayout rootView;

    public final TextView btnOk;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final ConstraintLayout layPrice;

    public final ConstraintLayout layRemark;

    public final RecyclerView rvList;

    public final TextView tvCurPrice;

    public final TextView tvCurRemark;

    public ActivityPanManualMakeBillBinding(ConstraintLayout rootView, TextView btnOk, ImageView ivBack,
            ConstraintLayout layActionBar, ConstraintLayout layPrice, ConstraintLayout layRemark,
            RecyclerView rvList, TextView tvCurPrice, TextView tvCurRemark) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivBack = ivBack;
        this.layActionBar = layActionBar;
        this.layPrice = layPrice;
        this.layRemark = layRemark;
        this.rvList = rvList;
        this.tvCurPrice = tvCurPrice;
        this.tvCurRemark = tvCurRemark;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPanManualMakeBillBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the root's own layout_ attributes are not applied here,
        // and the caller must add rootView itself, for example with setContentView(getRoot()).
        View rootView = inflater.inflate(R.layout.activity_pan_manual_make_bill, null, false);
        // Arguments reach the constructor by position, so the ID order here must match its
        // parameter order. Any absent ID throws NullPointerException naming it, and a root that is
        // not a ConstraintLayout throws ClassCastException.
        return new ActivityPanManualMakeBillBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.btnOk),
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.layPrice),
                RequiredViews.find(rootView, R.id.layRemark),
                RequiredViews.find(rootView, R.id.rvList),
                RequiredViews.find(rootView, R.id.tvCurPrice),
                RequiredViews.find(rootView, R.id.tvCurRemark));
    }
}
