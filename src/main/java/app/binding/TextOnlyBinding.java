/*
 * Holds a single TextView as a final field, supplied by the caller.
 */
package app.binding;

import android.widget.TextView;

public final class TextOnlyBinding {
    public final TextView textView;

    public TextOnlyBinding(TextView textView) {
        this.textView = textView;
    }

}
