/*
 * Builds the fill prompt shown after processing finishes. The constructor inflates the layout
 * once, checks that the cancel button, fill button and result text exist, and wraps them in a
 * binding. Cancel resets the shared processing flow; the state observer sets the text and the fill
 * action on each ProcessFinish.
 */
package tortemex

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import com.torrinia.pandora.R
import pandora.process.PandoraManagerHolder
import app.utils.layoutInflater
import app.utils.setOnClickAction

class FillHelper(context: Context) {

    val binding: ButtonRowBinding

    init {
        val rootView = context.layoutInflater
            .inflate(R.layout.layout_pandora_float_fill, null, false)

        // Each missing view throws with its resource name, so a layout mismatch fails when the
        // helper is constructed rather than on first use.
        val btnCancel = ViewBindings.findChildViewById<Button>(rootView, R.id.btnCancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnCancel)
            )
        val btnFill = ViewBindings.findChildViewById<Button>(rootView, R.id.btnFill)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnFill)
            )
        val tvResult = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvResult)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvResult)
            )

        val b = ButtonRowBinding(
            rootView as ConstraintLayout,
            btnCancel,
            btnFill,
            tvResult
        )

        // btnCancel is bound as btnLeft, so this wires cancel to the reset.
        b.btnLeft.setOnClickAction(DismissAction)

        binding = b
    }

    /**
     * Restarts the shared processing manager, the same call HideFloatAction makes.
     */
    object DismissAction : () -> Unit {

        override fun invoke() {
            PandoraManagerHolder.instance.restart()
        }
    }
}
