/*
 * Wraps an already inflated view whose root is a LinearLayout and pulls out its two text views by
 * id through RequiredViews.find. Nothing is inflated here; bind only reads from the given tree,
 * and the constructor stores the references.
 */
package com.torrinia.pandora.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.RequiredViews;

import com.torrinia.pandora.R;

public final class LayoutPanEnablePermissionsBinding {
    public final LinearLayout root;

    public final TextView tvGoDemo;

    public final TextView tvPermissionProgress;

    public LayoutPanEnablePermissionsBinding(LinearLayout root, TextView tvGoDemo,
            TextView tvPermissionProgress) {
        this.root = root;
        this.tvGoDemo = tvGoDemo;
        this.tvPermissionProgress = tvPermissionProgress;
    }

    /**
     * The cast requires rootView itself to be the LinearLayout root, not a parent containing it.
     */
    public static LayoutPanEnablePermissionsBinding bind(View rootView) {
        return new LayoutPanEnablePermissionsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.tvGoDemo),
                RequiredViews.find(rootView, R.id.tvPermissionProgress));
    }
}
