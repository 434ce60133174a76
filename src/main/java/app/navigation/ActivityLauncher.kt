package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityLauncher {
    /** From a service or the application context the activity starts in a new task. */
    @JvmStatic
    fun start(context: Context, activity: Class<out Activity>) {
        val intent = Intent(context, activity)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
