/*
 * Ties the qianji switch to the shared pandora_sync_platform preference, which holds one platform
 * name or null. Checking the switch stores qianji and calls BillsDetailActivity.bindSyncSwitches
 * to refresh every switch from it. Unchecking writes null, but only if qianji is still the stored
 * value.
 */
package app.automation;

import android.widget.CompoundButton;

import app.binding.ScrollSettingsBinding;
import com.torrinia.pandora.bill.BillsDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import prefs.Preferences;
import prefs.PreferenceStore;

public final class QianjiSyncListener implements CompoundButton.OnCheckedChangeListener {

	public final BillsDetailActivity activity;

	public final ScrollSettingsBinding holder;

	public QianjiSyncListener(BillsDetailActivity activity,
					   ScrollSettingsBinding holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked2) {
		ScrollSettingsBinding holder2 = this.holder;
		PreferenceStore preferenceBinding = Preferences.INSTANCE;
		if (isChecked2) {
			Object read = preferenceBinding.storage().read("pandora_sync_platform", String.class, null);
			// When qianji is already stored, nothing is written and no refresh runs, so checking
			// the same switch again has no effect.
			if (!Intrinsics.areEqual(read, "qianji")) {
				preferenceBinding.storage().write("qianji", "pandora_sync_platform");
				BillsDetailActivity.bindSyncSwitches(holder2);
			}
		} else {
			Object read2 = preferenceBinding.storage().read("pandora_sync_platform", String.class, null);
			// A different stored platform means another switch took over, and its value is kept.
			if (Intrinsics.areEqual(read2, "qianji")) {
				preferenceBinding.storage().write(null, "pandora_sync_platform");
			}
		}
	}

}
