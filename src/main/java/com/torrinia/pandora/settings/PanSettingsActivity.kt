/*
 * A settings screen that wires each row to its own click action and loads saved state in a
 * coroutine. onCreate inflates the binding and pads the action bar below the status bar. It then
 * attaches one action object per row and starts loadSettingsState in the activity's lifecycle
 * scope, which cancels that work when the activity is destroyed.
 */
package com.torrinia.pandora.settings

import actions.BetaClickAction
import actions.BgLiveClickAction
import actions.CancelAccountClickAction
import actions.ChangelogClickAction
import actions.FeedbackClickAction
import actions.QaClickAction
import actions.BackClickAction
import android.os.Bundle
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import kotlinx.coroutines.launch
import app.binding.ActivityPanSettingsBinding
import app.util.GeneralUtils
import app.utils.setOnClickAction
import ui.insets.applyStatusBarInsets

class PanSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityPanSettingsBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)

            // Push the action bar below the status bar
            applyStatusBarInsets(onStatusBarHeight = { statusBarHeight ->
                binding.layActionBar.apply {
                    setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
                    // The height grows by the status bar height so the 50dp content area keeps its
                    // size beneath the added top padding.
                    updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + statusBarHeight }
                }
            })
            binding.ivBack.setOnClickAction(BackClickAction(this))
            binding.layBgLive.setOnClickAction(BgLiveClickAction(this))
            binding.layFeedback.setOnClickAction(FeedbackClickAction(this))
            binding.layChangelog.setOnClickAction(ChangelogClickAction(this))
            binding.layBeta.setOnClickAction(BetaClickAction(this))
            binding.layQA.setOnClickAction(QaClickAction(this))
            // lifecycleScope dispatches on Main.immediate, so loadSettingsState runs at once up to
            // its first suspension, before the cancel-account row gets its action.
            lifecycleScope.launch { loadSettingsState(binding) }
            binding.layCancelAccount.setOnClickAction(CancelAccountClickAction(this))
        }
    }
}
