/*
 * Binds a tracker settings layout, keeping the root, its switch and the detail TextView. bind
 * checks five child ids in a fixed order and throws NullPointerException carrying the resource
 * name of the first id with no matching view. A returned binding therefore has non-null cbTracker
 * and tvGoDetail.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class TrackerSettingBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat cbTracker;

    public final TextView tvGoDetail;

    public TrackerSettingBinding(ConstraintLayout rootView, SwitchCompat cbTracker, TextView tvGoDetail) {
        this.rootView = rootView;
        this.cbTracker = cbTracker;
        this.tvGoDetail = tvGoDetail;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is cbTracker, tvAutoTracker, tvGoDemo, tvGoDetail, tvUsage, and id is written before
     * each lookup so the break leaves it on the absent view. The root must be a ConstraintLayout
     * for the cast on return.
     */
    public static TrackerSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cbTracker;
            SwitchCompat cbTracker = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cbTracker == null) {
                break missingId;
            }

            // tvAutoTracker, tvGoDemo and tvUsage are only checked for presence.
            id = R.id.tvAutoTracker;
            TextView tvAutoTracker = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTracker == null) {
                break missingId;
            }

            id = R.id.tvGoDemo;
            TextView tvGoDemo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDemo == null) {
                break missingId;
            }

            id = R.id.tvGoDetail;
            TextView tvGoDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDetail == null) {
                break missingId;
            }

            id = R.id.tvUsage;
            TextView tvUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsage == null) {
                break missingId;
            }

            return new TrackerSettingBinding((ConstraintLayout) rootView, cbTracker, tvGoDetail);
        }
        // getResourceName gives the full package:id/entry form, for example a name ending in
        // id/tvUsage when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
