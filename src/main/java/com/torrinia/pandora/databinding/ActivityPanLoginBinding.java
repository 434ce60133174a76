/*
 * Holds typed references to the views of the activity_pan_login layout so the login screen can
 * reach them without repeated lookups. inflate builds the view tree, casts its root to
 * ConstraintLayout and resolves each child by id through RequiredViews.find. It passes everything
 * to the constructor, which only stores the references.
 */
package com.torrinia.pandora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RequiredViews;

import com.torrinia.pandora.R;

public final class ActivityPanLoginBinding {
    public final ConstraintLayout root;

    public final Button btnGetCode;

    public final Button btnLogin;

    public final EditText etCode;

    public final EditText etPhone;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public ActivityPanLoginBinding(ConstraintLayout root, Button btnGetCode, Button btnLogin,
            EditText etCode, EditText etPhone, ImageView ivBack, ConstraintLayout layActionBar) {
        this.root = root;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.layActionBar = layActionBar;
    }

    public static ActivityPanLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree comes back detached, so the caller
        // must still pass root to setContentView, and the root's own layout_ attributes have no
        // parent to apply to.
        View rootView = inflater.inflate(R.layout.activity_pan_login, null, false);
        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        return new ActivityPanLoginBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.btnGetCode),
                RequiredViews.find(rootView, R.id.btnLogin),
                RequiredViews.find(rootView, R.id.etCode),
                RequiredViews.find(rootView, R.id.etPhone),
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar));
    }
}
