/*
 * Sets up the feedback screen by inflating its binding, setting it as content, sizing the action
 * bar to clear the status bar inset and attaching a back action to the back icon.
 */
package com.torrinia.pandora.feedback

import actions.BackClickAction
import android.os.Bundle
import androidx.core.view.updateLayoutParams
import base.BaseActivity
import app.binding.ActivityPanFeedbackBinding
import app.util.GeneralUtils
import app.utils.setOnClickAction
import ui.insets.applyStatusBarInsets

class PanFeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPanFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Status bar inset: pad the top and grow the bar to 50dp plus the inset
        applyStatusBarInsets(onStatusBarHeight = { top ->
            binding.layActionBar.apply {
                // Only the top padding changes; left, right and bottom keep their current values.
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
                // Adding top keeps the full 50dp below the padding; for example, if dipToPx
                // returns 150 and the inset is 72, the bar becomes 222 tall.
                updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + top }
            }
        })
        binding.ivBack.setOnClickAction(BackClickAction(this))
    }
}
