/*
 * Shows update prompts and outcomes on the activity that ActivityHolder currently holds, and does
 * nothing when none is set. The download-or-install prompt is an alert dialog whose buttons and
 * cancel route to listeners wrapping the caller's UpdateCallback; each other notification logs,
 * then shows a short toast.
 */
package app.update4

import activity.ActivityHolder
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.torrinia.pandora.R
import errors.DownloadException
import errors.Md5Exception
import io.belvinor.android.update.model.Upgrade

class DefaultViewListener : ViewListener {
    
    private fun showToast(@StringRes message: Int) {
        val activity = ActivityHolder.currentActivity ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
    
    override fun notifyDownloadOrInstall(install : Boolean, upgrade : Upgrade, choice : UpdateCallback) {
        Log.d("DefaultViewListener", "notifyDownloadOrInstall install? $install")
        val activity = ActivityHolder.currentActivity ?: return
        AlertDialog.Builder(activity).apply {
            setTitle("有新版本可以更新")
            setMessage(upgrade.releaseNotes)
            // The install flag only changes the button label; the same click listener handles
            // both.
            setPositiveButton(if (install) "安装" else "下载", UpdateClickListener(choice))
            // A forced update gets no negative button and cannot be cancelled by back or an
            // outside touch, leaving only the positive action.
            if (!upgrade.forceUpdate) {
                setNegativeButton("取消", UpdateNegativeListener(choice))
            } else {
                setCancelable(false)
            }
            // For forced updates back and outside touches no longer cancel the dialog, so this
            // listener does not fire from them.
            setOnCancelListener(UpdateCancelListener(choice))
            show()
        }
    }
    
    override fun notifyLatestVersion() {
        Log.d("DefaultViewListener", "notifyLatestVersion")
        showToast(R.string.update_already_latest_version)
    }
    
    override fun notifyInstallerUnavailable() {
        Log.d("DefaultViewListener", "notifyInstallerUnavailable")
        showToast(R.string.update_installer_unavailable)
    }
    
    override fun notifyDownloadFail(e : DownloadException) {
        Log.d("DefaultViewListener", "notifyDownloadFail error: $e")
        showToast(R.string.update_download_fail)
    }
    
    override fun notifyFileMD5Invalid(e : Md5Exception) {
        Log.d("DefaultViewListener", "notifyFileMD5Invalid error: $e")
        showToast(R.string.update_md5_verify_fail)
    }
}
