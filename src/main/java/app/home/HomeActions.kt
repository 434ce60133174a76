package app.home

import android.app.Activity
import app.navigation.ActivityLauncher
import com.torrinia.pandora.settings.PanSettingsActivity

/** Closes the home screen (the privacy dialog's "不同意并退出"). */
typealias FinishActivityLambda = actions.BackClickAction

/** The home screen's settings icon. */
class OpenSettingsLambda(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, PanSettingsActivity::class.java)
    }
}
