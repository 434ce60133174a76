/*
 * Builds the bill sync settings screen. The action bar is adjusted for the status bar inset, then
 * click and checked-change listeners are attached to each row, checkbox and switch. Saved state is
 * applied before each listener is attached: the yiyu category text, the sync checkboxes and the
 * guard switch. This keeps the initial assignments from firing those listeners.
 */
package com.torrinia.pandora.bill

import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import actions.BackClickAction
import automation.BgSafeTipListener
import automation.BillsClickListener
import automation.ChangeCategoryListener
import app.automation.SyncPlatformSetting
import app.automation.GuardToggleListener
import app.automation.MuMuSyncListener
import app.automation.QianjiSyncListener
import app.automation.SharkSyncListener
import automation.TestSyncListener
import automation.TestSyncMuMuListener
import automation.TestSyncSharkListener
import automation.TestSyncYyListener
import automation.TroubleshootListener
import app.automation.YiyuSyncListener
import base.BaseActivity
import app.binding.ScrollSettingsBinding
import app.util.GeneralUtils
import app.utils.setOnClickAction
import prefs.Preferences
import ui.insets.applyStatusBarInsets

class BillsDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScrollSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Push the action bar below the status bar and grow it by the inset
        applyStatusBarInsets { inset: Int ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, inset, paddingRight, paddingBottom)
                // The bar height is the 50dp base converted to pixels plus the inset. For example,
                // at 3x density with a 72px inset, the height is 150 + 72 = 222px.
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + inset }
            }
        }
        binding.ivBack.setOnClickAction(BackClickAction(this))
        binding.tvBgSafeTip.setOnClickAction(BgSafeTipListener(this))
        binding.layBills.setOnClickAction(BillsClickListener(this))
        binding.tvTestSync.setOnClickAction(TestSyncListener(this))

        // 初始化 yiyu 分类显示
        val preferences = Preferences
        // If the key is unset or null, this falls back to "餐饮". The label then reads "当前分类：餐饮".
        val yiyCat: String = preferences.storage().get("pandora_yiyu_category", String::class.java, null) ?: "餐饮"
        binding.tvYyCategory.text = "当前分类：${yiyCat}"
        binding.tvChangeCategory.setOnClickAction(ChangeCategoryListener(binding))
        binding.tvTestSyncYy.setOnClickAction(TestSyncYyListener(this))
        // Must run before the checked-change listeners below are attached. Otherwise, setting
        // isChecked here would invoke them.
        bindSyncSwitches(binding)
        binding.cbSyncQianji.setOnCheckedChangeListener(QianjiSyncListener(this, binding))
        binding.cbSyncYy.setOnCheckedChangeListener(YiyuSyncListener(this, binding))
        binding.cbSyncShark.setOnCheckedChangeListener(SharkSyncListener(this, binding))
        binding.cbSyncMuMu.setOnCheckedChangeListener(MuMuSyncListener(this, binding))
        binding.layTroubleshoot.setOnClickAction(TroubleshootListener(this))
        // The shark and MuMu category rows are hidden unconditionally, while their test-sync rows
        // stay clickable.
        binding.laySharkCategory.visibility = View.GONE
        binding.tvTestSyncShark.setOnClickAction(TestSyncSharkListener(this))
        binding.layMuMuCategory.visibility = View.GONE
        binding.tvTestSyncMuMu.setOnClickAction(TestSyncMuMuListener(this))
        // Defaults to true when the preference has never been stored. It is set before
        // GuardToggleListener is attached, so restoring the value does not trigger a toggle.
        binding.swGuard.isChecked = preferences.get(true, "pandora_auto_bill_show_guard")
        binding.swGuard.setOnCheckedChangeListener(GuardToggleListener(this, binding))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun bindSyncSwitches(binding: ScrollSettingsBinding) {
            binding.cbSyncQianji.isChecked = SyncPlatformSetting.getSyncPlatform() == "qianji"
            binding.cbSyncYy.isChecked = SyncPlatformSetting.getSyncPlatform() == "yiyu"
            binding.cbSyncShark.isChecked = SyncPlatformSetting.getSyncPlatform() == "shark"
            binding.cbSyncMuMu.isChecked = SyncPlatformSetting.getSyncPlatform() == "MuMu"
        }
    }
}
