package vh;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

/** Views of vh_choose_text, one row of the pick list. */
public final class ChooseTextItemBinding {
    public final ConstraintLayout root;
    public final TextView tvText;

    private ChooseTextItemBinding(ConstraintLayout root, TextView tvText) {
        this.root = root;
        this.tvText = tvText;
    }

    public static ChooseTextItemBinding bind(View rootView) {
        TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
        if (tvText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvText));
        }
        return new ChooseTextItemBinding((ConstraintLayout) rootView, tvText);
    }
}
