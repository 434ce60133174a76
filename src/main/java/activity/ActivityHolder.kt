/*
 * Tracks the activity in front once this object is registered as the Application's lifecycle
 * callbacks; only resume and destroy events change it, and the other callbacks do nothing.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activity last resumed and not yet destroyed; kept by the Application's lifecycle callbacks.
 */
object ActivityHolder : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The check is by identity, so when B has resumed over A and A is then destroyed, B stays
        // current.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
