package homeui

import android.content.DialogInterface
import prefs.Preferences

/** "同意并继续": the privacy dialog is not shown again. */
class AgreeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        Preferences.put(true, "pandora_privacy_agreed")
    }
}

/** "不同意并退出": runs [onDisagree], which closes the app's screen. */
class DisagreeListener(private val onDisagree: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        onDisagree()
    }
}
