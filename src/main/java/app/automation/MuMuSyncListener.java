/*
 * Ties the MuMu switch to pandora_sync_platform, a single preference that holds one platform name
 * or null. Checking the switch stores MuMu and then calls BillsDetailActivity.bindSyncSwitches to
 * refresh the switches from that value. Unchecking clears the preference, but only while MuMu is
 * still the stored name.
 */
package app.automation;

import android.widget.CompoundButton;

import app.binding.ScrollSettingsBinding;
import com.torrinia.pandora.bill.BillsDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import prefs.Preferences;
import prefs.PreferenceStore;

public final class MuMuSyncListener implements CompoundButton.OnCheckedChangeListener {

	public final BillsDetailActivity activity;

	public final ScrollSettingsBinding holder;

	public MuMuSyncListener(BillsDetailActivity activity,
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
			// Skipping the write and refresh when MuMu is already stored keeps a repeated
			// setChecked(true) from refreshing again.
			if (!Intrinsics.areEqual(read, "MuMu")) {
				preferenceBinding.storage().write("MuMu", "pandora_sync_platform");
				BillsDetailActivity.bindSyncSwitches(holder2);
			}
		} else {
			Object read2 = preferenceBinding.storage().read("pandora_sync_platform", String.class, null);
			// If another platform was stored first, this check leaves that choice in place instead
			// of clearing it.
			if (Intrinsics.areEqual(read2, "MuMu")) {
				preferenceBinding.storage().write(null, "pandora_sync_platform");
			}
		}
	}

}
