/*
 * Dialog callback that opens the store page for this app's own package, and shows a second dialog
 * with an error title and a confirm label if that fails.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torrinia.pandora.R
import io.belvinor.android.update.activity.RequestPermissionActivity

internal class MarketRedirectAction(
        private val activity: RequestPermissionActivity
) : (DialogInterface) -> Unit {

    companion object {
        private const val ERROR_TITLE = "打开应用商店失败"
    }

    override fun invoke(dialog: DialogInterface) {
        try {
            activity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: Exception) {
            // Any exception from the launch, such as no app handling market links, is caught and
            // replaced by a dialog whose button does nothing.
            activity.showInstallPermissionDialog(
                    ERROR_TITLE, activity.getString(R.string.update_confirm),
                    NoOpDialogClickListener)
        }
    }

}
