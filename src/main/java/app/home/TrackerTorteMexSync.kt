package app.home

import app.binding.TrackerSettingBinding
import com.torrinia.pandora.win.PandoraTorteMexService
import util.collectFirst

class TrackerTorteMexSync(val binding: TrackerSettingBinding) {
    /**
     * Writes to cbTracker, so call from a coroutine on the main thread.
     */
    suspend fun sync() {
        PandoraTorteMexService.trackerFlow.collectFirst {
            binding.cbTracker.isChecked = it
        }
    }

}
