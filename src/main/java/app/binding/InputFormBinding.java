/*
 * Takes a form's root, two EditTexts, a ConstraintLayout, a FrameLayout and two TextViews, and
 * keeps only textViewFirst, as its one field textView.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputFormBinding {
    public final TextView textView;
    
    public InputFormBinding(ConstraintLayout rootView,
                            EditText editTextSecond,
                            EditText editTextFirst,
                            ConstraintLayout contentLayout,
                            FrameLayout frameLayout,
                            TextView textViewLast,
                            TextView textViewFirst
                           ) {
        // textViewFirst is the last parameter, after textViewLast, so callers must pass the view
        // they want kept in final position.
        this.textView = textViewFirst;
    }

}
