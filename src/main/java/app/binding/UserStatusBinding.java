/*
 * Binds a ConstraintLayout root holding a single required TextView, tvUserStatus. bind throws if
 * that id is not found beneath the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class UserStatusBinding {
    public final ConstraintLayout rootView;

    public final TextView tvUserStatus;

    public UserStatusBinding(ConstraintLayout rootView,
            TextView tvUserStatus) {
        this.rootView = rootView;
        this.tvUserStatus = tvUserStatus;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With only one lookup, the labeled block either returns a binding or breaks with id equal to
     * R.id.tvUserStatus. The root is cast to ConstraintLayout.
     */
    public static UserStatusBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvUserStatus;
            TextView tvUserStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserStatus == null) {
                break missingId;
            }

            return new UserStatusBinding((ConstraintLayout) rootView, tvUserStatus);
        }
        // The message names tvUserStatus, the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
