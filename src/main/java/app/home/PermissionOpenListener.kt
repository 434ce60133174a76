package app.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import io.sentry.UpdateUtils.openNotificationSettings
import permission.OverlayPermission

/** "打开权限": opens the settings page of the first missing permission, in the dialog's order. */
internal class PermissionOpenListener(
    private val accessibilityStatus: Boolean,
    private val context: Context,
    private val overlayStatus: Boolean,
    private val notificationStatus: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when {
            !accessibilityStatus -> context.startActivity(
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            !overlayStatus -> OverlayPermission.requestPermission(context)
            !notificationStatus -> context.openNotificationSettings()
        }
    }
}
