package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;

public final class FrameButtonBinding {
    public final FrameLayout frameLayout;

    public final Button button;

    /**
     * The button field holds the argument named save.
     */
    public FrameButtonBinding(FrameLayout container, Button save) {
        this.frameLayout = container;
        this.button = save;
    }

}
