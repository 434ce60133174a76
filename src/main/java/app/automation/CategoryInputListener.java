/*
 * Handles the confirm button of a category input dialog by saving the entered text as the
 * pandora_yiyu_category preference and refreshing the category label on the settings screen.
 */
package app.automation;

import android.content.DialogInterface;
import android.widget.EditText;

import app.binding.ScrollSettingsBinding;
import prefs.Preferences;
import prefs.PreferenceStore;
import app.utils.ViewUtilsKt;

public final class CategoryInputListener implements DialogInterface.OnClickListener {

	public final EditText editText;

	public final ScrollSettingsBinding holder;

	public CategoryInputListener(EditText editText, ScrollSettingsBinding holder) {
		this.editText = editText;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText editText2 = this.editText;
		ScrollSettingsBinding holder2 = this.holder;
		// If this returns null, the dialog closes and neither the preference nor the label
		// changes.
		String text = ViewUtilsKt.getTextOrNull(editText2);
		if (text != null) {
			PreferenceStore preferenceBinding = Preferences.INSTANCE;
			preferenceBinding.put(text, "pandora_yiyu_category");
			// The label is read back from storage instead of reusing text, so it shows what was
			// stored; a null read falls back to a fixed default category name.
			String read = preferenceBinding.storage().read("pandora_yiyu_category", String.class, null);
			String label = "当前分类：".concat(read == null ? "餐饮" : read);
			holder2.tvYyCategory.setText(label);
		}
	}

}
