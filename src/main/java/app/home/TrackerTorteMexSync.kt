/*
 * Mirrors the service's trackerFlow onto the cbTracker checkbox; sync suspends for as long as its
 * calling coroutine keeps collecting.
 */
package app.home

import app.binding.TrackerSettingBinding
import com.torrinia.pandora.win.PandoraTorteMexService
import kotlinx.coroutines.flow.collectLatest

class TrackerTorteMexSync(val binding: TrackerSettingBinding) {
    suspend fun sync() {
        PandoraTorteMexService.trackerFlow.collectLatest {
            binding.cbTracker.isChecked = it
        }
    }

}
