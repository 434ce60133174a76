package com.torrinia.pandora.tracker

import androidx.lifecycle.k_2

import com.google.gson.internal.b_2

import databinding.ActivityPanTrackerListBinding

internal class TopPaddingUpdater(private val binding: ActivityPanTrackerListBinding) : (Int) -> Unit {
    /**
     * Only the top padding changes. Left, right and bottom keep their current values.
     */
    override fun invoke(padding: Int) {
        with(binding.root) {
            setPadding(
                paddingLeft,
                padding,
                paddingRight,
                paddingBottom
            )
            b_2.b(this, k_2.c(context, 50) + padding)
        }
    }
}
