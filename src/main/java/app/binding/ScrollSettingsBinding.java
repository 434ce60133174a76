/*
 * Inflates activity_pan_bills_detail, whose root is a ScrollView, and binds eighteen child views:
 * four CheckBoxes, a back ImageView, five ConstraintLayouts, a SwitchCompat and seven TextViews.
 * inflate hands the root to bind, which calls RequiredViews.find once per id and passes the
 * results to the constructor. The constructor maps its generically named parameters onto the
 * fields purely by position, so the id order in bind, the parameter order and the field order must
 * all stay aligned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class ScrollSettingsBinding {
    /**
     * Unlike most bindings in this package the root is a ScrollView, so getRoot returns ScrollView
     * and bind casts to it.
     */
    public final ScrollView rootView;

    public final CheckBox cbSyncMuMu;

    public final CheckBox cbSyncQianji;

    public final CheckBox cbSyncShark;

    public final CheckBox cbSyncYy;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final ConstraintLayout layBills;

    public final ConstraintLayout layMuMuCategory;

    public final ConstraintLayout laySharkCategory;

    public final ConstraintLayout layTroubleshoot;

    public final SwitchCompat swGuard;

    public final TextView tvBgSafeTip;

    public final TextView tvChangeCategory;

    public final TextView tvTestSync;

    public final TextView tvTestSyncMuMu;

    public final TextView tvTestSyncShark;

    public final TextView tvTestSyncYy;

    public final TextView tvYyCategory;

    /**
     * Arguments in id order: the root, then the ids alphabetically.
     */
    public ScrollSettingsBinding(ScrollView rootView,
            CheckBox cbOption1, CheckBox cbOption2, CheckBox cbOption3,
            CheckBox cbOption4, ImageView guideline, ConstraintLayout
            contentLayout, ConstraintLayout
            layoutOption1, ConstraintLayout layoutOption2,
            ConstraintLayout layoutOption3, ConstraintLayout layoutOption4,
            SwitchCompat switchToggle, TextView tvOption1,
            TextView tvOption2, TextView tvOption3, TextView tvOption4,
            TextView tvOption5, TextView tvOption6, TextView tvUsage) {
        // Mapping is by position. cbOption1 to cbOption4 go to the four CheckBox fields in
        // declaration order, guideline goes to ivBack and contentLayout to layActionBar.
        // layoutOption1 to layoutOption4 go to layBills through layTroubleshoot, switchToggle to
        // swGuard, and tvOption1 to tvOption6 plus tvUsage go to tvBgSafeTip through tvYyCategory.
        this.rootView = rootView;
        this.cbSyncMuMu = cbOption1;
        this.cbSyncQianji = cbOption2;
        this.cbSyncShark = cbOption3;
        this.cbSyncYy = cbOption4;
        this.ivBack = guideline;
        this.layActionBar = contentLayout;
        this.layBills = layoutOption1;
        this.layMuMuCategory = layoutOption2;
        this.laySharkCategory = layoutOption3;
        this.layTroubleshoot = layoutOption4;
        this.swGuard = switchToggle;
        this.tvBgSafeTip = tvOption1;
        this.tvChangeCategory = tvOption2;
        this.tvTestSync = tvOption3;
        this.tvTestSyncMuMu = tvOption4;
        this.tvTestSyncShark = tvOption5;
        this.tvTestSyncYy = tvOption6;
        this.tvYyCategory = tvUsage;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ScrollSettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pan_bills_detail, null, false));
    }

    /**
     * Each of the eighteen lookups sits at the alphabetical position of its id. Adding a view
     * means inserting it at that spot here, in the constructor parameters and in the assignments;
     * otherwise later arguments shift into the wrong fields. A swap between two views of the same
     * type compiles without error.
     */
    public static ScrollSettingsBinding bind(View rootView) {
        return new ScrollSettingsBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.cbSyncMuMu),
                RequiredViews.find(rootView, R.id.cbSyncQianji),
                RequiredViews.find(rootView, R.id.cbSyncShark),
                RequiredViews.find(rootView, R.id.cbSyncYy),
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.layBills),
                RequiredViews.find(rootView, R.id.layMuMuCategory),
                RequiredViews.find(rootView, R.id.laySharkCategory),
                RequiredViews.find(rootView, R.id.layTroubleshoot),
                RequiredViews.find(rootView, R.id.swGuard),
                RequiredViews.find(rootView, R.id.tvBgSafeTip),
                RequiredViews.find(rootView, R.id.tvChangeCategory),
                RequiredViews.find(rootView, R.id.tvTestSync),
                RequiredViews.find(rootView, R.id.tvTestSyncMuMu),
                RequiredViews.find(rootView, R.id.tvTestSyncShark),
                RequiredViews.find(rootView, R.id.tvTestSyncYy),
                RequiredViews.find(rootView, R.id.tvYyCategory));
    }
}
