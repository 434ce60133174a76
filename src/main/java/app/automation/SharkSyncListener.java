/*
 * Ties the shark switch to pandora_sync_platform, the one preference that names the selected sync
 * platform. Checking the switch writes shark and calls BillsDetailActivity.bindSyncSwitches so the
 * switches reflect it. Unchecking resets the preference to null, but only while shark is the
 * stored value.
 */
package app.automation;

import android.widget.CompoundButton;

import app.binding.ScrollSettingsBinding;
import com.torrinia.pandora.bill.BillsDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import prefs.Preferences;
import prefs.PreferenceStore;

public final class SharkSyncListener implements CompoundButton.OnCheckedChangeListener {

	public final BillsDetailActivity activity;

	public final ScrollSettingsBinding holder;

	public SharkSyncListener(BillsDetailActivity activity,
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
			// An equal stored value means shark is already selected, so the write and refresh are
			// skipped.
			if (!Intrinsics.areEqual(read, "shark")) {
				preferenceBinding.storage().write("shark", "pandora_sync_platform");
				BillsDetailActivity.bindSyncSwitches(holder2);
			}
		} else {
			Object read2 = preferenceBinding.storage().read("pandora_sync_platform", String.class, null);
			// This guard keeps an uncheck from wiping a platform that another switch has just
			// stored.
			if (Intrinsics.areEqual(read2, "shark")) {
				preferenceBinding.storage().write(null, "pandora_sync_platform");
			}
		}
	}

}
