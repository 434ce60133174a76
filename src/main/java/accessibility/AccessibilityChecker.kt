package accessibility

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import com.torrinia.pandora.win.PandoraAccessibilityService

object AccessibilityChecker {
    /**
     * True when the user has switched this app's accessibility service on in the system settings.
     */
    fun isEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val own = ComponentName(context, PandoraAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == own }
    }
}
