/*
 * Binds a card-share settings layout, keeping only the root and its switch after confirming that
 * five child ids exist. bind looks them up in order and throws NullPointerException naming the
 * first absent id, so a returned binding holds a non-null switch.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class CardShareSettingBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat cbCardShare;

    public CardShareSettingBinding(ConstraintLayout rootView, SwitchCompat cbCardShare) {
        this.rootView = rootView;
        this.cbCardShare = cbCardShare;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in the order cbCardShare, tvCardShare, tvGoDemo, tvGoDetail, tvUsage. id is
     * updated before each lookup, so the break leaves it pointing at the failing view.
     */
    public static CardShareSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cbCardShare;
            SwitchCompat cbCardShare = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cbCardShare == null) {
                break missingId;
            }

            // The four TextView lookups only decide whether bind succeeds; none of them reaches
            // the constructor.
            id = R.id.tvCardShare;
            TextView tvCardShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardShare == null) {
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

            return new CardShareSettingBinding((ConstraintLayout) rootView, cbCardShare);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
