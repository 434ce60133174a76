/*
 * Keeps the FrameLayout passed as container in frameLayout.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FrameBinding {
    public final FrameLayout frameLayout;
    
    public FrameBinding(FrameLayout container) {
        this.frameLayout = container;
    }

}
