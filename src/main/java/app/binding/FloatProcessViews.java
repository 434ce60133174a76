package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrinia.pandora.R;

/** Views of layout_pandora_float_process, the pick window's answer panel. */
public final class FloatProcessViews {
    public final ConstraintLayout root;
    public final Button btnClose;
    public final TextView tvContent;
    public final RecyclerView rvButtons;
    public final Button btnDone;
    public final Button btnCopy;
    public final TextView tvResult;
    public final EditText etPhone;
    public final Button btnGetCode;
    public final EditText etCode;
    public final Button btnLogin;
    public final Button btnProcess;

    private FloatProcessViews(View root) {
        this.root = (ConstraintLayout) root;
        this.btnClose = find(root, R.id.btnClose);
        this.tvContent = find(root, R.id.tvContent);
        this.rvButtons = find(root, R.id.rvButtons);
        this.btnDone = find(root, R.id.btnDone);
        this.btnCopy = find(root, R.id.btnCopy);
        this.tvResult = find(root, R.id.tvResult);
        this.etPhone = find(root, R.id.etPhone);
        this.btnGetCode = find(root, R.id.btnGetCode);
        this.etCode = find(root, R.id.etCode);
        this.btnLogin = find(root, R.id.btnLogin);
        this.btnProcess = find(root, R.id.btnProcess);
    }

    public static FloatProcessViews bind(View root) {
        return new FloatProcessViews(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
