package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollSettingsBinding {
    public final ScrollView rootView;

    public final CheckBox cbOption1;

    public final CheckBox cbOption2;

    public final CheckBox cbOption3;

    public final CheckBox cbOption4;

    public final ConstraintLayout contentLayout;

    public final SwitchCompat switchToggle;

    public final TextView textView;

    /**
     * Only the root, the four check boxes, contentLayout and switchToggle are kept. guideline, the
     * option layouts and tvOption1 to tvOption6 are accepted and dropped.
     */
    public ScrollSettingsBinding(ScrollView rootView,
            CheckBox cbOption1, CheckBox cbOption2, CheckBox cbOption3,
            CheckBox cbOption4, ImageView guideline, ConstraintLayout
            contentLayout, ConstraintLayout
            layoutOption1, ConstraintLayout layoutOption2,
            ConstraintLayout layoutOption3, ConstraintLayout layoutOption4,
            SwitchCompat switchToggle, TextView tvOption1,
            TextView tvOption2, TextView tvOption3, TextView tvOption4,
            TextView tvOption5, TextView tvOption6, TextView tvUsage) {
        this.rootView = rootView;
        this.cbOption1 = cbOption1;
        this.cbOption2 = cbOption2;
        this.cbOption3 = cbOption3;
        this.cbOption4 = cbOption4;
        this.contentLayout = contentLayout;
        this.switchToggle = switchToggle;
        // The field named textView holds the tvUsage argument, not any of the tvOption views.
        this.textView = tvUsage;
    }
}
