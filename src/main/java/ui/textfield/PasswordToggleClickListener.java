/*
 * Toggles an edit text between masked and plain display by swapping its password transformation,
 * then asks the holder to refresh its state.
 */
package ui.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

public final class PasswordToggleClickListener implements View.OnClickListener {

	public final EditTextHolder holder;

	public PasswordToggleClickListener(EditTextHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (this.holder.editText != null) {
			// The caret is read before the swap and restored afterwards, so it stays in place; a
			// negative value, meaning no selection, is not restored.
			int selection = this.holder.editText.getSelectionEnd();
			final boolean hidePW = this.holder.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
			if (hidePW) {
				this.holder.editText.setTransformationMethod(null);
			} else {
				this.holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			if (selection >= 0) {
				this.holder.editText.setSelection(selection);
			}

			this.holder.updateState();
		}
	}
}
