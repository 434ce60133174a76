/*
 * Binds a translate settings layout, keeping the root, its switch and the demo TextView. bind
 * requires four child ids and throws NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class TranslateSettingBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat cbTranslate;

    public final TextView tvGoDemo;

    public TranslateSettingBinding(ConstraintLayout rootView,
            SwitchCompat cbTranslate, TextView tvGoDemo) {
        this.rootView = rootView;
        this.cbTranslate = cbTranslate;
        this.tvGoDemo = tvGoDemo;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is cbTranslate, tvGoDemo, tvTitle, tvUsage. Each id is stored in id before its lookup,
     * so a null result breaks out with the failing id still set. A root that is not a
     * ConstraintLayout fails the final cast.
     */
    public static TranslateSettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cbTranslate;
            SwitchCompat cbTranslate = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cbTranslate == null) {
                break missingId;
            }

            id = R.id.tvGoDemo;
            TextView tvGoDemo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDemo == null) {
                break missingId;
            }

            // tvTitle and tvUsage decide whether bind succeeds but are not stored.
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUsage;
            TextView tvUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUsage == null) {
                break missingId;
            }

            return new TranslateSettingBinding((ConstraintLayout) rootView, cbTranslate, tvGoDemo);
        }
        // Reached only through a break from the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
