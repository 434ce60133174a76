/*
 * Wraps one TextView in a final field.
 */
package app.binding;

import android.widget.TextView;

public final class CaptionBinding {
    public final TextView textView;

    public CaptionBinding(TextView textView) {
        this.textView = textView;
    }

}
