package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookup for the bindings' bind methods: a missing child throws NullPointerException naming its
 * ID, as the generated bind methods do.
 */
public final class RequiredViews {
    private RequiredViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
