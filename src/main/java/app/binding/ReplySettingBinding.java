/*
 * Binds a reply settings layout, keeping the root, its switch and the demo TextView. bind requires
 * four child ids in a fixed order and throws NullPointerException with the resource name of the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class ReplySettingBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat cbReply;

    public final TextView tvGoDemo;

    public ReplySettingBinding(ConstraintLayout rootView,
            SwitchCompat cbReply, TextView tvGoDemo) {
        this.rootView = rootView;
        this.cbReply = cbReply;
        this.tvGoDemo = tvGoDemo;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is cbReply, tvGoDemo, tvTitle, tvUsage. Because id is set before each lookup, the
     * labeled break carries the failing id out to the message.
     */
    public static ReplySettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cbReply;
            SwitchCompat cbReply = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (cbReply == null) {
                break missingId;
            }

            id = R.id.tvGoDemo;
            TextView tvGoDemo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDemo == null) {
                break missingId;
            }

            // tvTitle and tvUsage are checked for presence only and are not passed to the
            // constructor.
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

            return new ReplySettingBinding((ConstraintLayout) rootView, cbReply, tvGoDemo);
        }
        // Only reached through a break, never after the full lookup sequence succeeds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
