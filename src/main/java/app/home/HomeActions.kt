/*
 * When run, opens the settings screen through ActivityLauncher, using the held activity as the
 * starting context.
 */
package app.home

import android.app.Activity
import app.navigation.ActivityLauncher
import com.torrinia.pandora.settings.PanSettingsActivity

/** The home screen's settings icon. */
class OpenSettingsClickAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, PanSettingsActivity::class.java)
    }
}
