/*
 * Ties the yiyu switch to pandora_sync_platform, which holds the name of at most one selected
 * platform. Checking the switch stores yiyu and calls BillsDetailActivity.bindSyncSwitches to
 * refresh the switches from that value. Unchecking sets the preference to null, but only when yiyu
 * is still what is stored.
 */
package app.automation;

import android.widget.CompoundButton;

import app.binding.ScrollSettingsBinding;
import com.torrinia.pandora.bill.BillsDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import prefs.Preferences;
import prefs.PreferenceStore;

public final class YiyuSyncListener implements CompoundButton.OnCheckedChangeListener {

	public final BillsDetailActivity activity;

	public final ScrollSettingsBinding holder;

	public YiyuSyncListener(BillsDetailActivity activity,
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
			// If yiyu is already stored, nothing is written and the switches are not refreshed
			// again.
			if (!Intrinsics.areEqual(read, "yiyu")) {
				preferenceBinding.storage().write("yiyu", "pandora_sync_platform");
				BillsDetailActivity.bindSyncSwitches(holder2);
			}
		} else {
			Object read2 = preferenceBinding.storage().read("pandora_sync_platform", String.class, null);
			// When another platform is stored, unchecking this switch leaves that selection
			// untouched.
			if (Intrinsics.areEqual(read2, "yiyu")) {
				preferenceBinding.storage().write(null, "pandora_sync_platform");
			}
		}
	}

}
