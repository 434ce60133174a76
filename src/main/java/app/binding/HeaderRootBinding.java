package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class HeaderRootBinding {
    public final ConstraintLayout rootView;

    public final TextView tvContent;

    public HeaderRootBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.tvContent = textView;
    }

    public static HeaderRootBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_json_viewer, null, false));
    }

    public static HeaderRootBinding bind(View rootView) {
        return new HeaderRootBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.tvContent));
    }
}
