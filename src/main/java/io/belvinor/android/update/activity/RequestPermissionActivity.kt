/*
 * Sends the user to the system screen where this app can be allowed to install unknown apps. When
 * the user returns, it checks the permission directly. If the permission is granted, it installs
 * the APK file passed in the launching intent through UpdateUtils, then finishes. If no activity
 * can show that settings screen, it shows a dialog whose positive button leads to the app market
 * instead.
 */
package io.belvinor.android.update.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.dialog.DismissListener
import app.dialog.MarketRedirectAction
import app.dialog.PositiveClickListener
import base.BaseActivity
import com.torrinia.pandora.R
import io.sentry.UpdateUtils
import java.io.File

class RequestPermissionActivity : BaseActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
        /**
         * This request code links the settings launch in onCreate to the branch in
         * onActivityResult.
         */
        private const val REQ_INSTALL_APK = 233
        /**
         * The extras are read from the intent that started this activity, not from the result
         * returned by the settings screen.
         */
        private const val EXTRA_APK_FILE = "key_apk_file" // File
        private const val EXTRA_IS_FORCE_UPDATE = "key_is_force_update" // Boolean
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 应用未知来源安装权限
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            // The package URI opens the settings entry for this app rather than the general list.
            data = Uri.parse("package:$packageName")
            try {
                // ActivityNotFoundException is thrown when nothing on the device handles the
                // action; the dialog then becomes the only way forward.
                startActivityForResult(this, REQ_INSTALL_APK)
            } catch (ignore: ActivityNotFoundException) {
                val updateGo = getString(R.string.update_go)
                showInstallPermissionDialog(
                    title = "打开「安装外部来源应用」权限页失败，请前往应用商店更新",
                    positiveText = updateGo,
                    onPositive = MarketRedirectAction(this@RequestPermissionActivity)
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is read from the activity's own launching intent; the result data is not used.
        val isForceUpdate = intent.getBooleanExtra(EXTRA_IS_FORCE_UPDATE, false)
        when (requestCode) {
            REQ_INSTALL_APK -> {
                // The settings screen answers RESULT_CANCELED even after a grant, so only
                // canRequestPackageInstalls tells whether the permission was granted.
                if (packageManager.canRequestPackageInstalls()) {
                    // A missing extra, or one that is not a File, ends the chain without an
                    // install.
                    intent.getSerializableExtra(EXTRA_APK_FILE)
                        ?.let { it as? File }
                        ?.let { UpdateUtils.installApk(this, it, isForceUpdate) }
                }
            }
        }
        // The activity finishes for every result, including a denial, so a refusal simply closes
        // it.
        finish()
    }

    /**
     * The positive button runs onPositive through PositiveClickListener, and dismissing the dialog
     * is handed to DismissListener.
     */
    fun showInstallPermissionDialog(
        title: String, positiveText: String,
        onPositive: (DialogInterface) -> Unit
    ) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setPositiveButton(positiveText, PositiveClickListener(onPositive))
            .setOnDismissListener(DismissListener(this))
            .show()
    }
}
