/*
 * Each settings-screen click becomes a no-argument function that acts on the activity it was built
 * with. It can finish that activity, start another screen through ActivityLauncher, open a web
 * page through UpdateUtils.openUrl, ask before cancelling the account, or open a system settings
 * page. The account flow is the one that waits on a result, and it reports the outcome with a
 * toast.
 */
package actions

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.account.AccountStore
import app.collect.showToast
import app.navigation.ActivityLauncher
import com.torrinia.pandora.feedback.PanFeedbackActivity
import com.torrinia.pandora.settings.PanBgSafeActivity
import com.torrinia.pandora.settings.PanSettingsActivity
import io.sentry.UpdateUtils.openNotificationSettings
import io.sentry.UpdateUtils
import kotlinx.coroutines.launch

/* Click actions of the settings screens. */

class BackClickAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/** "后台保活" → the background-safety guide. */
class BgLiveClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, PanBgSafeActivity::class.java)
    }
}

class FeedbackClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    override fun invoke() {
        ActivityLauncher.start(activity, PanFeedbackActivity::class.java)
    }
}

class ChangelogClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    override fun invoke() {
        UpdateUtils.openUrl(activity, "https://privacy.example/changelog/")
    }
}

class BetaClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    override fun invoke() {
        UpdateUtils.openUrl(activity, "https://privacy.example/beta/")
    }
}

class QaClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    override fun invoke() {
        UpdateUtils.openUrl(activity, "https://privacy.example/qa/")
    }
}

/** "注销账号": after the confirm dialog the account is cancelled at the service and signed out. */
class CancelAccountClickAction(private val activity: PanSettingsActivity) : () -> Unit {
    /**
     * The dialog only launches the work. The cancel call runs in the activity's lifecycleScope, so
     * it stops if the activity is destroyed first, and 取消 just dismisses the dialog.
     */
    override fun invoke() {
        AlertDialog.Builder(activity)
            .setMessage("注销后账号数据将被清除，确定要注销账号吗？")
            .setPositiveButton("确定") { _, _ ->
                activity.lifecycleScope.launch {
                    // runCatching turns a refused cancel (the check in cancelAccount) or any
                    // exception from AccountApi into the 注销失败 toast. When already signed out,
                    // cancelAccount returns at once, so 账号已注销 still shows.
                    runCatching { AccountStore.instance().cancelAccount() }
                        .onSuccess { showToast("账号已注销") }
                        .onFailure { showToast("注销失败") }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
}

class NotiPermissionClickAction(private val activity: PanBgSafeActivity) : () -> Unit {
    override fun invoke() {
        activity.openNotificationSettings()
    }
}

/** The system list where the app's battery optimisation is turned off. */
class PowerSettingsClickAction(private val activity: PanBgSafeActivity) : () -> Unit {
    override fun invoke() {
        // No package URI is attached, so the user has to find the app in the list.
        activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
