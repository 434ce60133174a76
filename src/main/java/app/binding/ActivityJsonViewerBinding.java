/*
 * Holds the two views of activity_json_viewer: the ConstraintLayout root and the tvContent text
 * view. inflate builds the layout without a parent and hands it to bind. bind casts the root and
 * looks up tvContent through RequiredViews, which throws when it is missing.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrinia.pandora.R;

public final class ActivityJsonViewerBinding {
    public final ConstraintLayout rootView;

    public final TextView tvContent;

    public ActivityJsonViewerBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.tvContent = textView;
    }

    public static ActivityJsonViewerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_json_viewer, null, false));
    }

    public static ActivityJsonViewerBinding bind(View rootView) {
        return new ActivityJsonViewerBinding((ConstraintLayout) rootView,
                RequiredViews.find(rootView, R.id.tvContent));
    }
}
