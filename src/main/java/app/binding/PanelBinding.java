package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Has no root field: the panelView argument is dropped, so callers reach the layout only through
 * panelLayout, panelSecond and panelThird.
 */
public final class PanelBinding {
    public final ImageView ivFirst;

    public final ImageView ivSecond;

    public final ImageView ivThird;

    public final ConstraintLayout panelLayout;

    public final LinearLayout linearFirst;

    public final LinearLayout linearSecond;

    public final ConstraintLayout panelSecond;

    public final LinearLayout linearThird;

    public final ConstraintLayout panelThird;

    public final TextView tvFirst;

    public final TextView tvSecond;

    public final TextView tvThird;

    /**
     * Arguments are not checked, so a null passed here stays null in the matching field.
     */
    public PanelBinding(ConstraintLayout panelView,
            ImageView ivFirst, ImageView ivSecond, ImageView ivThird,
            ConstraintLayout panelLayout, LinearLayout linearFirst,
            LinearLayout linearSecond, ConstraintLayout panelSecond,
            LinearLayout linearThird, ConstraintLayout panelThird,
            TextView tvFirst, TextView tvSecond, TextView tvThird) {
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.panelLayout = panelLayout;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.panelSecond = panelSecond;
        this.linearThird = linearThird;
        this.panelThird = panelThird;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

}
