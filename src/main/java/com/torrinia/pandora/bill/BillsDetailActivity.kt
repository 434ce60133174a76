package com.torrinia.pandora.bill

import android.os.Bundle
import android.view.View
import androidx.activity.k_2
import automation.BackClickListener
import automation.BgSafeTipListener
import automation.BillsClickListener
import automation.ChangeCategoryListener
import app.automation.CoroutineSyncConstants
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
import ui.StatusBarInsets
import app.util.GeneralUtils
import utils.getLayoutInflater
import utils.setOnClickAction
import v4.Preferences

class BillsDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScrollSettingsBinding.inflate(getLayoutInflater(this))
        setContentView(binding.root)
        // Push the action bar below the status bar and grow it by the inset
        StatusBarInsets.applyInsets(this, null, { inset: Int ->
            binding.layActionBar.apply {
                setPadding(paddingLeft, inset, paddingRight, paddingBottom)
                k_2.c(this, GeneralUtils.dpToPx(context, 50) + inset)
            }
        }, null, 191)
        setOnClickAction(binding.ivBack, BackClickListener(this))
        setOnClickAction(binding.tvBgSafeTip, BgSafeTipListener(this))
        setOnClickAction(binding.layBills, BillsClickListener(this))
        setOnClickAction(binding.tvTestSync, TestSyncListener(this))

        // 初始化 yiyu 分类显示
        val preferences = Preferences.instance
        // Falls back to 餐饮 when nothing is stored, so the label always names a category.
        val yiyCat: String = preferences.storage().get("pandora_yiyu_category", String::class.java, null) ?: "餐饮"
        binding.tvYyCategory.text = "当前分类：${yiyCat}"
        setOnClickAction(binding.tvChangeCategory, ChangeCategoryListener(binding))
        setOnClickAction(binding.tvTestSyncYy, TestSyncYyListener(this))
        // Must run before the four listeners below are attached, so setting the initial checked
        // states does not fire them.
        bindSyncSwitches(binding)
        binding.cbSyncQianji.setOnCheckedChangeListener(QianjiSyncListener(this, binding))
        binding.cbSyncYy.setOnCheckedChangeListener(YiyuSyncListener(this, binding))
        binding.cbSyncShark.setOnCheckedChangeListener(SharkSyncListener(this, binding))
        binding.cbSyncMuMu.setOnCheckedChangeListener(MuMuSyncListener(this, binding))
        setOnClickAction(binding.layTroubleshoot, TroubleshootListener(this))
        binding.laySharkCategory.visibility = View.GONE
        setOnClickAction(binding.tvTestSyncShark, TestSyncSharkListener(this))
        binding.layMuMuCategory.visibility = View.GONE
        setOnClickAction(binding.tvTestSyncMuMu, TestSyncMuMuListener(this))
        // Defaults to on when the key was never saved, and is set before its listener so the
        // starting value is not handled as a toggle.
        binding.swGuard.isChecked = preferences.get(true, "pandora_auto_bill_show_guard")
        binding.swGuard.setOnCheckedChangeListener(GuardToggleListener(this, binding))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun bindSyncSwitches(binding: ScrollSettingsBinding) {
            binding.cbSyncQianji.isChecked = CoroutineSyncConstants.getSyncPlatform() == "qianji"
            binding.cbSyncYy.isChecked = CoroutineSyncConstants.getSyncPlatform() == "yiyu"
            binding.cbSyncShark.isChecked = CoroutineSyncConstants.getSyncPlatform() == "shark"
            binding.cbSyncMuMu.isChecked = CoroutineSyncConstants.getSyncPlatform() == "MuMu"
        }
    }
}
