/*
 * Holds the views of the settings screen: the ConstraintLayout root, the back icon, the action
 * bar, and one row container each for layBeta, layBgLive, layCancelAccount, layChangelog,
 * layFeedback and layQA. inflate creates activity_pan_settings with no parent and passes it to
 * bind, which fills every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class ActivityPanSettingsBinding {
    public final ConstraintLayout root;

    public final ImageView ivBack;

    public final ConstraintLayout layActionBar;

    public final ConstraintLayout layBeta;

    public final ConstraintLayout layBgLive;

    public final ConstraintLayout layCancelAccount;

    public final ConstraintLayout layChangelog;

    public final ConstraintLayout layFeedback;

    public final ConstraintLayout layQA;

    /**
     * Parameters map to fields by position, not by their names: first root, then ivBack,
     * layActionBar, layBeta and on through layQA, the same order in which the fields are declared.
     */
    public ActivityPanSettingsBinding(ConstraintLayout mainContainer,
            ImageView overlayImageView,
            ConstraintLayout firstLayout,
            ConstraintLayout textLayout,
            ConstraintLayout optionsLayout,
            ConstraintLayout secondLayout,
            ConstraintLayout otherLayout,
            ConstraintLayout anotherLayout,
            ConstraintLayout lastLayout
            ) {
        this.root = mainContainer;
        this.ivBack = overlayImageView;
        this.layActionBar = firstLayout;
        this.layBeta = textLayout;
        this.layBgLive = optionsLayout;
        this.layCancelAccount = secondLayout;
        this.layChangelog = otherLayout;
        this.layFeedback = anotherLayout;
        this.layQA = lastLayout;
    }

    public static ActivityPanSettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_pan_settings, null, false));
    }

    /**
     * The root is cast to ConstraintLayout, and the eight children are looked up in constructor
     * order. An absent one throws NullPointerException with its resource name before the binding
     * exists, so a layout missing any row cannot be bound at all.
     */
    public static ActivityPanSettingsBinding bind(View rootView) {
        return new ActivityPanSettingsBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.ivBack),
                RequiredViews.find(rootView, R.id.layActionBar),
                RequiredViews.find(rootView, R.id.layBeta),
                RequiredViews.find(rootView, R.id.layBgLive),
                RequiredViews.find(rootView, R.id.layCancelAccount),
                RequiredViews.find(rootView, R.id.layChangelog),
                RequiredViews.find(rootView, R.id.layFeedback),
                RequiredViews.find(rootView, R.id.layQA));
    }
}
