package com.torrinia.pandora.feedback

import actions.BackClickAction
import android.os.Bundle
import androidx.activity.k_2
import base.BaseActivity
import app.binding.ImageRootBinding
import insets.applyWindowsInsetsCompat
import units.dp
import utils.getLayoutInflater
import utils.setOnClickAction

/**
 * Only the top padding is replaced on each inset callback, so a repeated inset overwrites the
 * previous value instead of adding to it.
 */
class PanFeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageRootBinding.inflate(getLayoutInflater(this))
        setContentView(binding.rootView)
        // Status bar inset: pad the top and grow the bar to 50dp plus the inset
        applyWindowsInsetsCompat(onTopInset = { top ->
            binding.rootView.apply {
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
                k_2.c(this, context.dp(50) + top)
            }
        })
        // Back button handling is delegated to a shared action bound to this activity.
        binding.ivBack.setOnClickAction(BackClickAction(this))
    }
}
