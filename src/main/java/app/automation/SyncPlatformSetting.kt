package app.automation

import prefs.Preferences

object SyncPlatformSetting {
    /** qianji, yiyu, shark or MuMu; null when no target is chosen. */
    fun getSyncPlatform(): String? =
        Preferences.storage().read("pandora_sync_platform", String::class.java, null)
}
