package com.torrinia.pandora.tracker

import android.icu.text.SimpleDateFormat
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import databinding.ActivityPanTrackerListBinding

import i0.n2_2

import java.util.Locale

import kotlinx.coroutines.launch

import l2.m_2

class TrackerListActivity : e.d_2() {

    /**
     * Created on first use. The fixed locale keeps the year.month.day hour:minute text the same
     * whatever the device language.
     */
    private val dateFormat by lazy() {
        SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPanTrackerListBinding.inflate(m_2.b(this))
        setContentView(binding.root)
        n2_2.c(this, topEdgeToEdgePaddingUpdater = TopPaddingUpdater(binding))
        m_2.a(binding.ivBack) { finish() }
        // This coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            binding.rvList.layoutManager = LinearLayoutManager(this@TrackerListActivity)
        }
    }

}
