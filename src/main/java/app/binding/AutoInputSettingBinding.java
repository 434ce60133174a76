/*
 * Binds an auto-input settings layout so callers reach its switch and demo TextView through final
 * fields instead of repeated id lookups. bind checks four child ids in a fixed order. It either
 * wraps the ConstraintLayout root or, at the first id it cannot find, throws with that id's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class AutoInputSettingBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat cbAutoInput;

    public final TextView tvGoDemo;

    public AutoInputSettingBinding(ConstraintLayout rootView,
            SwitchCompat cbAutoInput, TextView tvGoDemo) {
        this.rootView = rootView;
        this.cbAutoInput = cbAutoInput;
        this.tvGoDemo = tvGoDemo;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step writes its id into id before the lookup, so a null result breaks out of the
     * labeled block with id still naming the absent view. The root must be a ConstraintLayout or
     * the cast on return throws ClassCastException.
     */
    public static AutoInputSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cbAutoInput;
            SwitchCompat cbAutoInput = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cbAutoInput == null) {
                break missingId;
            }

            // tvAutoInput and tvUsage are not stored, yet a layout lacking either still makes bind
            // throw.
            id = R.id.tvAutoInput;
            TextView tvAutoInput = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoInput == null) {
                break missingId;
            }

            id = R.id.tvGoDemo;
            TextView tvGoDemo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDemo == null) {
                break missingId;
            }

            id = R.id.tvUsage;
            TextView tvUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsage == null) {
                break missingId;
            }

            return new AutoInputSettingBinding((ConstraintLayout) rootView, cbAutoInput, tvGoDemo);
        }
        // getResourceName expands the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
