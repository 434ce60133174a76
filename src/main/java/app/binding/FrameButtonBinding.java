/*
 * Pairs a FrameLayout container with one Button as final fields. No lookup is done here, so both
 * come ready from the caller.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;

public final class FrameButtonBinding {
    public final FrameLayout frameLayout;

    public final Button button;

    public FrameButtonBinding(FrameLayout container, Button button) {
        this.frameLayout = container;
        this.button = button;
    }

}
