/*
 * Confirm-button handler of the warning shown when the guard switch is turned off; it asks
 * PandoraTorteMexService.Toggler to turn the guard off for the activity.
 */
package app.automation;

import android.content.DialogInterface;

import com.torrinia.pandora.bill.BillsDetailActivity;
import com.torrinia.pandora.win.PandoraTorteMexService;

public final class GuardDisableListener implements DialogInterface.OnClickListener {

	public final BillsDetailActivity activity;

	public GuardDisableListener(BillsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BillsDetailActivity activity2 = this.activity;
		PandoraTorteMexService.Toggler.toggleGuard(activity2, false);
	}

}
