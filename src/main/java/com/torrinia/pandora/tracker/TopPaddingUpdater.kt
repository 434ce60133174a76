/*
 * Shifts the action bar's content below the status bar by using the given height as its top
 * padding.
 */
package com.torrinia.pandora.tracker

import androidx.core.view.updateLayoutParams

import app.util.GeneralUtils

import databinding.ActivityPanTrackerListBinding

internal class TopPaddingUpdater(private val binding: ActivityPanTrackerListBinding) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        with(binding.layActionBar) {
            setPadding(
                paddingLeft,
                padding,
                paddingRight,
                paddingBottom
            )
            // Adding the inset keeps the original bar height visible below it; e.g. if dipToPx
            // returns 150 and the inset is 72, the height becomes 222.
            updateLayoutParams { height = GeneralUtils.dipToPx(context, 50) + padding }
        }
    }
}
