/*
 * Sets up the tracker list screen: onCreate inflates the layout, hands a TopPaddingUpdater to
 * applyStatusBarInsets for the status-bar height, makes the back button finish the activity, and
 * gives the list a LinearLayoutManager.
 */
package com.torrinia.pandora.tracker

import android.icu.text.SimpleDateFormat
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import databinding.ActivityPanTrackerListBinding

import java.util.Locale

import kotlinx.coroutines.launch

import app.utils.setOnClickAction

import base.BaseActivity

import ui.insets.applyStatusBarInsets

class TrackerListActivity : BaseActivity() {

    private val dateFormat by lazy() {
        SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPanTrackerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarInsets(onStatusBarHeight = TopPaddingUpdater(binding))
        binding.ivBack.setOnClickAction { finish() }
        lifecycleScope.launch {
            // This runs inside a lifecycleScope coroutine, which is cancelled if the activity is
            // destroyed before it runs.
            binding.rvList.layoutManager = LinearLayoutManager(this@TrackerListActivity)
        }
    }

}
