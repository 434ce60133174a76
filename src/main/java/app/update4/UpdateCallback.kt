package app.update4

import android.content.DialogInterface

/** Receives the user's answer to an update prompt. */
fun interface UpdateCallback {
    fun onChoice(choice: UpdateChoice)
}

class UpdateClickListener(private val callback: UpdateCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback.onChoice(UpdateChoice.Update)
}

class UpdateNegativeListener(private val callback: UpdateCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback.onChoice(UpdateChoice.Ignore)
}

class UpdateCancelListener(private val callback: UpdateCallback) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = callback.onChoice(UpdateChoice.Cancel)
}
