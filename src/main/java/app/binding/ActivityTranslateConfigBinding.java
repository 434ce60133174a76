/*
 * Holds the views of activity_translate_config: the ConstraintLayout root, the back icon, the
 * action bar and the spService spinner. inflate creates the layout with no parent and passes it to
 * bind, which casts the root and looks up each child through RequiredViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class ActivityTranslateConfigBinding {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final Spinner spService;

    /**
     * Parameters match the fields by position, not by name.
     */
    public ActivityTranslateConfigBinding(ConstraintLayout rootLayout,
            ImageView imageView,
            ConstraintLayout container,
            ConstraintLayout layout,
            Spinner spinner
            ) {
        this.root = rootLayout;
        this.ivBack = imageView;
        this.layActionBar = container;
        this.spService = spinner;
    }

    public static ActivityTranslateConfigBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_translate_config, null, false));
    }

    /**
     * bind needs ivBack, layActionBar, layService and spService all present, in the constructor's
     * parameter order. Any missing one throws NullPointerException naming its ID.
     */
    public static ActivityTranslateConfigBinding bind(View rootView) {
        return new ActivityTranslateConfigBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.layService),
                RequiredViews.find(rootView, R.id.spService));
    }
}
