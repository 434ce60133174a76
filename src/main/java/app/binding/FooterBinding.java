/*
 * Binds a footer with update, privacy and version TextViews under a ConstraintLayout root. bind
 * looks up the three ids in order. It builds the binding only when all are present and otherwise
 * throws with the first absent id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

public final class FooterBinding {
    public final ConstraintLayout rootView;

    public final TextView tvCheckUpdate;

    public final TextView tvPrivacy;

    public final TextView tvVersion;

    public FooterBinding(ConstraintLayout rootView, TextView tvCheckUpdate,
            TextView tvPrivacy, TextView tvVersion) {
        this.rootView = rootView;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every lookup, so after a break it identifies the view that returned
     * null. The root cast assumes the layout's top view is a ConstraintLayout.
     */
    public static FooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvCheckUpdate;
            TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new FooterBinding((ConstraintLayout) rootView, tvCheckUpdate, tvPrivacy,
                    tvVersion);
        }
        // The message joins the fixed prefix with the full resource name. For example, a view
        // missing tvVersion yields a name ending in id/tvVersion.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
