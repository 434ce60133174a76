/*
 * Gives the answer panel's ConstraintLayout root and its eleven children as fields, so callers
 * reach them directly. bind, the only way to create an instance, does not inflate. The caller
 * passes a root that is already inflated, and the private constructor casts it and looks up each
 * child through RequiredViews.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * Lookups run in field order and stop at the first absent ID with a NullPointerException
     * naming it, so a root from another layout fails here rather than later at use. A root that is
     * not a ConstraintLayout throws ClassCastException before any lookup.
     */
    private FloatProcessViews(View root) {
        this.root = (ConstraintLayout) root;
        this.btnClose = RequiredViews.find(root, R.id.btnClose);
        this.tvContent = RequiredViews.find(root, R.id.tvContent);
        this.rvButtons = RequiredViews.find(root, R.id.rvButtons);
        this.btnDone = RequiredViews.find(root, R.id.btnDone);
        this.btnCopy = RequiredViews.find(root, R.id.btnCopy);
        this.tvResult = RequiredViews.find(root, R.id.tvResult);
        this.etPhone = RequiredViews.find(root, R.id.etPhone);
        this.btnGetCode = RequiredViews.find(root, R.id.btnGetCode);
        this.etCode = RequiredViews.find(root, R.id.etCode);
        this.btnLogin = RequiredViews.find(root, R.id.btnLogin);
        this.btnProcess = RequiredViews.find(root, R.id.btnProcess);
    }

    public static FloatProcessViews bind(View root) {
        return new FloatProcessViews(root);
    }
}
