/*
 * Reacts to the guard switch on the settings screen by saving its state and then turning the guard
 * on or warning before it goes off. Turning it on calls toggleGuard only when trackerFlow
 * currently holds true. Turning it off saves false first, then leaves the outcome to the dialog:
 * GuardDisableListener stops the guard, and GuardRevertListener re-checks the switch.
 */
package app.automation;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.binding.ScrollSettingsBinding;
import com.torrinia.pandora.bill.BillsDetailActivity;
import com.torrinia.pandora.win.PandoraTorteMexService;
import prefs.Preferences;
import prefs.PreferenceStore;

public final class GuardToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final BillsDetailActivity activity;

    public final ScrollSettingsBinding holder;

    public GuardToggleListener(BillsDetailActivity activity,
						ScrollSettingsBinding holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BillsDetailActivity activity2 = this.activity;
        ScrollSettingsBinding holder2 = this.holder;
        PreferenceStore preferenceBinding = Preferences.INSTANCE;
        // The stored value defaults to true when unset; comparing against it means a setChecked
        // that matches the stored state changes nothing.
        boolean old = preferenceBinding.get(Boolean.TRUE, "pandora_auto_bill_show_guard").booleanValue();
        if (old != isChecked) {
            preferenceBinding.storage().write(Boolean.valueOf(isChecked), "pandora_auto_bill_show_guard");
            if (isChecked) {
                boolean show = PandoraTorteMexService.trackerFlow.getValue();
                if (show) {
                    PandoraTorteMexService.Toggler.toggleGuard(activity2, true);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                builder.setTitle("提醒");
                builder.setMessage("如果关闭可能会导致自动记账及同步失败");
                builder.setPositiveButton("关闭",
                    new GuardDisableListener(activity2));
                // Not cancelable, so the dialog can only close through one of its two buttons and
                // the switch never stays off without a choice.
                builder.setCancelable(false);
                builder.setNegativeButton("取消",
                    new GuardRevertListener(holder2));

                builder.show();
            }
        }
    }

}
