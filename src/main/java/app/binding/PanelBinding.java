/*
 * Inflates activity_pan_bg_safe and binds twelve child views (ImageViews, ConstraintLayouts,
 * LinearLayouts and TextViews) under a ConstraintLayout root held in root. inflate delegates to
 * bind, which fetches each id through RequiredViews.find and passes the results to the
 * constructor. The constructor's generically named parameters are matched to fields purely by
 * position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class PanelBinding {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final ImageView ivNotiStatus;

    public final ImageView ivPowerStatus;

    public final ConstraintLayout layActionBar;

    public final LinearLayout layLockPath;

    public final LinearLayout layNotiPath;

    public final ConstraintLayout layNotiPer;

    public final LinearLayout layPowerPath;

    public final ConstraintLayout layPowerPer;

    public final TextView tvNotiPer;

    public final TextView tvOtherWays;

    public final TextView tvPowerPer;

    /**
     * Position decides the field. ivFirst to ivThird fill ivBack, ivNotiStatus and ivPowerStatus,
     * and panelLayout fills layActionBar. linearFirst, linearSecond, panelSecond, linearThird and
     * panelThird fill layLockPath through layPowerPer, and tvFirst to tvThird fill tvNotiPer,
     * tvOtherWays and tvPowerPer. Two same-typed arguments swapped in bind would still compile but
     * land in the wrong fields.
     */
    public PanelBinding(ConstraintLayout panelView,
            ImageView ivFirst, ImageView ivSecond, ImageView ivThird,
            ConstraintLayout panelLayout, LinearLayout linearFirst,
            LinearLayout linearSecond, ConstraintLayout panelSecond,
            LinearLayout linearThird, ConstraintLayout panelThird,
            TextView tvFirst, TextView tvSecond, TextView tvThird) {
        this.root = panelView;
        this.ivBack = ivFirst;
        this.ivNotiStatus = ivSecond;
        this.ivPowerStatus = ivThird;
        this.layActionBar = panelLayout;
        this.layLockPath = linearFirst;
        this.layNotiPath = linearSecond;
        this.layNotiPer = panelSecond;
        this.layPowerPath = linearThird;
        this.layPowerPer = panelThird;
        this.tvNotiPer = tvFirst;
        this.tvOtherWays = tvSecond;
        this.tvPowerPer = tvThird;
    }

    public static PanelBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pan_bg_safe, null, false));
    }

    /**
     * Lookups follow the ids in alphabetical order, the same order as the fields, which keeps each
     * id paired with its namesake field.
     */
    public static PanelBinding bind(View rootView) {
        return new PanelBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.ivNotiStatus),
                RequiredViews.find(rootView, R.id.ivPowerStatus),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.layLockPath),
                RequiredViews.find(rootView, R.id.layNotiPath),
                RequiredViews.find(rootView, R.id.layNotiPer),
                RequiredViews.find(rootView, R.id.layPowerPath),
                RequiredViews.find(rootView, R.id.layPowerPer),
                RequiredViews.find(rootView, R.id.tvNotiPer),
                RequiredViews.find(rootView, R.id.tvOtherWays),
                RequiredViews.find(rootView, R.id.tvPowerPer));
    }
}
