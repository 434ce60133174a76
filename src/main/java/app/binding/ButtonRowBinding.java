package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding {
    public final ConstraintLayout rootView;

    public final Button btnLeft;

    public final Button button;

    public final TextView textView;
    
    /**
     * button holds btnRight, and rootView is the container argument.
     */
    public ButtonRowBinding(ConstraintLayout container,
                            Button btnLeft,
                            Button btnRight,
                            TextView infoTextView) {
        this.rootView = container;
        this.btnLeft = btnLeft;
        this.button = btnRight;
        this.textView = infoTextView;
    }

}
