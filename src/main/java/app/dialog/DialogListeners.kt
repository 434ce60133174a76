package app.dialog

import android.app.Activity
import android.content.DialogInterface

/** A dialog button that runs [onClick] with the dialog. */
internal class PositiveClickListener(
        private val onClick: (DialogInterface) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        onClick(dialog)
    }
}

/** Closes [activity] once its dialog is gone, whichever way it was closed. */
internal class DismissListener(
        private val activity: Activity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.finish()
    }
}
