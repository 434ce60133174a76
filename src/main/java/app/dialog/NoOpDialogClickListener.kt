/*
 * Dialog callback that ignores the dialog; the store fallback uses it as its button action.
 */
package app.dialog

import android.content.DialogInterface

internal object NoOpDialogClickListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {}
}
