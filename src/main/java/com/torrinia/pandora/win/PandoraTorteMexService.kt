/*
 * Runs a foreground service that hosts six overlay features (pick, translate, input, tracker, card
 * share and guard), each switched on and off by intents. The companion's toggle methods record the
 * requested state in a flow, checked against overlay permission, and send an "enable" or "disable"
 * intent to the service. In onStartCommand, enable starts one coroutine per feature that sets that
 * feature's state to false, builds its window or helper, and waits for the state to become true
 * again. Disable sets the state to true, so the coroutine's finally block tears the feature down.
 * Once every state is true, the service stops itself.
 */
package com.torrinia.pandora.win

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import tortemex.TorteMexController
import tortemex.TorteMexViews
import tortemex.FloatWindowManager
import tortemex.ForegroundServiceHelper
import input.InputHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permission.OverlayPermission
import app.tracker.PanTrackerHelper
import translate.TranslateOverlay
import app.utils.AppScope

// Cancels the job only while it is still active
private fun Job.cancelSafety() {
    if (isActive) {
        cancel()
    }
}

class PandoraTorteMexService : Service() {

    /**
     * Static entry points that any caller with a Context can use. The private MutableStateFlows
     * are written only here and are exposed read-only.
     */
    companion object Toggler {

        /**
         * Each flag mirrors what the user asked for, not whether the service is currently running
         * the feature. A flag is false whenever overlay permission is missing.
         */
        private val inputEnabled = MutableStateFlow(false)
        private val translateEnabled = MutableStateFlow(false)
        private val pickEnabled = MutableStateFlow(false)
        private val trackerEnabled = MutableStateFlow(false)
        private val cardShareEnabled = MutableStateFlow(false)
        private val guardEnabled = MutableStateFlow(false)

        val inputFlow = inputEnabled.asStateFlow()
        val translateFlow = translateEnabled.asStateFlow()
        val pickFlow = pickEnabled.asStateFlow()
        @JvmField
        val trackerFlow = trackerEnabled.asStateFlow()
        val cardShareFlow = cardShareEnabled.asStateFlow()

        fun toggleInput(app: Context, enabled: Boolean) {
            // The flag is set inside a coroutine, so it may change after this method has already
            // sent the intent.
            AppScope.scope.launch {
                // Without overlay permission nothing starts, so the switch stays off.
                inputEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            // The two branches differ only in the enabled argument. sendCommand decides whether to
            // start the service or to ask for permission.
            if (enabled) {
                sendCommand(app, true, "input")
            } else {
                sendCommand(app, false, "input")
            }
        }

        fun toggleGuard(app: Context, enabled: Boolean) {
            AppScope.scope.launch {
                guardEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            if (enabled) {
                sendCommand(app, true, "guard")
            } else {
                sendCommand(app, false, "guard")
            }
        }

        fun toggleTranslate(app: Context, enabled: Boolean) {
            AppScope.scope.launch {
                translateEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            if (enabled) {
                sendCommand(app, true, "translate")
                // Translate and pick exclude each other. Enabling one calls the other's toggle
                // with false, which takes the disable branch and so never calls back.
                togglePick(app, false)
            }
            else {
                sendCommand(app, false, "translate")
            }
        }

        fun togglePick(app: Context, enabled: Boolean) {
            AppScope.scope.launch {
                pickEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            if (enabled) {
                sendCommand(app, true, "pick")
                // This mirrors toggleTranslate. For example, togglePick(true) sends a pick enable
                // and then a translate disable, and that disable path calls nothing further.
                toggleTranslate(app, false)
            }
            else {
                sendCommand(app, false, "pick")
            }
        }

        fun toggleTracker(app: Context, enabled: Boolean) {
            AppScope.scope.launch {
                trackerEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            if (enabled) {
                sendCommand(app, true, "tracker")
            } else {
                sendCommand(app, false, "tracker")
            }
        }

        fun toggleShareCard(app: Context, enabled: Boolean) {
            AppScope.scope.launch {
                cardShareEnabled.value = enabled && OverlayPermission.canShowOverlay(app)
            }
            if (enabled) {
                sendCommand(app, true, "cardShare")
            } else {
                sendCommand(app, false, "cardShare")
            }
        }

        /**
         * Builds an explicit intent for this service and puts the feature name in the "type"
         * extra, which onStartCommand switches on.
         */
        private fun sendCommand(app: Context, enabled: Boolean, type: String) {
            val intent = Intent(app, PandoraTorteMexService::class.java)
            intent.putExtra("type", type)
            if (enabled) {
                if (OverlayPermission.canShowOverlay(app)) {
                    intent.action = "enable"
                    // startForegroundService requires the service to call startForeground shortly
                    // afterwards, which onCreate does for a new instance.
                    app.startForegroundService(intent)
                } else {
                    // No intent is sent here. The toggle's flag is set false by the same
                    // permission check.
                    OverlayPermission.requestPermission(app)
                }
            } else {
                intent.action = "disable"
                // Disabling uses a plain start, which also creates the service if it is not
                // running, so onCreate still runs startForeground; with every feature off it then
                // stops itself.
                app.startService(intent)
            }
        }



    }


    /**
     * This is a started-only service, so binding is refused by returning null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The helper is built on first use, which happens in onCreate, and it is given this service
     * instance.
     */
    private val foregroundHelperLazy = lazy {
        ForegroundServiceHelper(this)
    }

    override fun onCreate() {
        super.onCreate()
        val overlay = foregroundHelperLazy.value
        // IMPORTANCE_LOW keeps the notification quiet. The channel must exist before
        // startForeground posts on it, and creating a channel whose ID already exists does no
        // harm.
        val channel = NotificationChannel("float_window", "float window", NotificationManager.IMPORTANCE_LOW)
        channel.vibrationPattern = longArrayOf(0)
        val manager: NotificationManager = overlay.service.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel) //创建
        overlay.service.startForeground(1001, overlay.buildNotification()) //显示本地通知
        // Any earlier update job is cancelled before a new one is launched, so only one coroutine
        // refreshes the notification.
        overlay.notificationJob?.cancelSafety()
        overlay.notificationJob=null
        overlay.notificationJob = AppScope.scope.launch {
            overlay.updateNotification()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val overlay = foregroundHelperLazy.value
        overlay.notificationJob?.cancelSafety()
        overlay.notificationJob=null
        // Each job's finally block removes its window or helper.
        listOf(pickJob, translateJob, inputJob, trackerJob, cardShareJob, guardJob).forEach { it?.cancelSafety() }
        // STOP_FOREGROUND_REMOVE also takes the notification off the status bar.
        overlay.service.stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Each feature has a job and a state. A state is true while the feature is idle and false
     * while its job holds a window or helper. A new instance starts with every state true, so the
     * stop check in onStartCommand sees all features off.
     */
    var pickJob : Job ?= null
    val pickState = MutableStateFlow(true)
    var translateJob: Job ?= null
    val translateState = MutableStateFlow(true)
    var inputJob : Job ?= null
    val inputState = MutableStateFlow(true)
    var trackerJob : Job ?= null
    val trackerState = MutableStateFlow(true)
    var cardShareJob : Job ?= null
    val cardShareState = MutableStateFlow(true)
    var guardJob : Job ?= null
    val guardState = MutableStateFlow(true)

    // Suspends until the given state becomes true
    private suspend fun awaitTrue(state: MutableStateFlow<Boolean>) {
        // Returns at once if the state is already true.
        state.filter { x -> x }.first()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without an action, including a null intent when the system restarts the service,
        // fall through to the default return.
        if (intent?.action != null) {
            when (intent.action) {
                "enable" -> {
                    when (intent.getStringExtra("type")) {
                        "pick" -> {
                            // Cancelling the previous job first runs its finally block, so a
                            // repeated enable replaces the old window instead of stacking a second
                            // one.
                            pickJob?.cancelSafety()
                            pickJob = AppScope.scope.launch {
                                // Setting the state to false before waiting is what keeps
                                // awaitTrue suspended. If the state were still true from an
                                // earlier disable, the job would end at once.
                                pickState.value = false
                                val torteMex  = FloatWindowManager(this@PandoraTorteMexService)
                                torteMex.showWindow()
                                try {
                                    awaitTrue(pickState)
                                }finally {
                                    torteMex.dismiss()
                                }
                            }
                        }
                        "tracker" -> {
                            trackerJob?.cancelSafety()
                            trackerJob = AppScope.scope.launch {
                                trackerState.value = false
                                val tracker = PanTrackerHelper(this@PandoraTorteMexService)
                                try {
                                    awaitTrue(trackerState)
                                }finally {
                                    tracker.stop()
                                }
                            }
                        }
                        "cardShare" -> {
                            cardShareJob?.cancelSafety()
                            cardShareJob = AppScope.scope.launch {
                                cardShareState.value = false
                                val shareWin = TorteMexController(this@PandoraTorteMexService)
                                try {
                                    awaitTrue(cardShareState)
                                }finally {
                                   // Teardown here cancels the controller's own job rather than
                                   // removing a view directly.
                                   shareWin.job.cancelSafety()
                                }
                            }
                        }
                        "translate" -> {
                            translateJob?.cancelSafety()
                            translateJob = AppScope.scope.launch {
                                translateState.value = false
                                val translateWin = TranslateOverlay(this@PandoraTorteMexService)
                                try {
                                    awaitTrue(translateState)
                                } finally {
                                    // The overlay's running work is stopped before its root view
                                    // is removed.
                                    translateWin.currentJob?.cancel()
                                    try {
                                        // Any Throwable from removeView is caught and dropped, so
                                        // teardown never throws out of the finally block.
                                        translateWin.windowManager.removeView(translateWin.binding.root)
                                    }catch (e: Throwable) {

                                    }
                                }
                            }
                        }
                        "input" -> {
                            inputJob?.cancelSafety()
                            inputJob = AppScope.scope.launch {
                                inputState.value = false
                                val inputHelper = InputHelper(this@PandoraTorteMexService)
                                try {
                                    awaitTrue(inputState)
                                } finally {
                                    inputHelper.release()
                                }
                            }
                        }
                        "guard" -> {
                            guardJob?.cancelSafety()
                            guardJob = AppScope.scope.launch {
                                guardState.value = false
                                val view = TorteMexViews(this@PandoraTorteMexService)
                                try {
                                    awaitTrue(guardState)
                                } finally {
                                    // Only the binding's textView is removed from the window
                                    // manager.
                                    view.windowManager.value.removeView(view.binding.value.textView)
                                }
                            }
                        }
                    }
                }
                "disable" -> {
                    // Disable flips the state. The waiting job notices it and releases its
                    // resources in its own finally block.
                    when (intent.getStringExtra("type")) {
                        "tracker" -> {
                            // The state is written inside a coroutine, so the waiting job resumes
                            // once AppScope runs that write.
                            AppScope.scope.launch {
                                trackerState.value = true
                            }
                        }
                        "cardShare" -> {
                            AppScope.scope.launch {
                                cardShareState.value = true
                            }
                        }
                        "pick" -> {
                            AppScope.scope.launch {
                                pickState.value = true
                            }
                        }
                        "translate" -> {
                            AppScope.scope.launch {
                                translateState.value = true
                            }
                        }
                        "input" -> {
                            AppScope.scope.launch {
                                inputState.value = true
                            }
                        }
                        "guard" -> {
                            AppScope.scope.launch {
                                guardState.value = true
                            }
                        }
                    }
                    // With every feature off nothing runs, so the service and its notification go.
                    AppScope.scope.launch {
                        val states = listOf(pickState, translateState, inputState, trackerState, cardShareState, guardState)
                        // stopSelf(startId) stops the service only if no newer start request has
                        // arrived since this one, so a later enable is not cut off.
                        if (states.all { it.value }) stopSelf(startId)
                    }
                }
            }

        }
        // The default Service return value decides how the system restarts the service after its
        // process is killed.
        return super.onStartCommand(intent, flags, startId)
    }
}
