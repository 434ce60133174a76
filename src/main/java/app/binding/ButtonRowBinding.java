/*
 * Holds a ConstraintLayout root with two Buttons and a TextView as final fields. It has no inflate
 * or bind method, so whoever constructs it must supply views already found.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding {
    public final ConstraintLayout rootView;

    public final Button btnLeft;

    public final Button button;

    public final TextView textView;

    public ButtonRowBinding(ConstraintLayout container,
                            Button btnLeft,
                            Button button,
                            TextView textView) {
        this.rootView = container;
        this.btnLeft = btnLeft;
        this.button = button;
        this.textView = textView;
    }

}
