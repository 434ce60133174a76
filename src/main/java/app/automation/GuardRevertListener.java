/*
 * Cancel handler of that warning; re-checking the switch fires GuardToggleListener again, which
 * writes the guard preference back to true.
 */
package app.automation;

import android.content.DialogInterface;

import app.binding.ScrollSettingsBinding;

public final class GuardRevertListener implements DialogInterface.OnClickListener {

	public final ScrollSettingsBinding holder;

	public GuardRevertListener(ScrollSettingsBinding holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ScrollSettingsBinding holder2 = this.holder;
		holder2.swGuard.setChecked(true);
	}

}
