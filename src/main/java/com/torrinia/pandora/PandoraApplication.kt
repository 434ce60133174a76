package com.torrinia.pandora

import activity.ActivityHolder
import app.InitApplication
import app.tracker.AutoTrackerInstallJob
import app.update.UpdateChecker
import app.update3.UpdateManager
import app.utils.AppScope
import kotlinx.coroutines.launch

class PandoraApplication : InitApplication() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityHolder)
        UpdateChecker.handler = UpdateManager(this)
        UpdateChecker.initialized = true
        AppScope.scope.launch { AutoTrackerInstallJob(this) }
    }
}
