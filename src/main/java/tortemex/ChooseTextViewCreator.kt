/*
 * Inflates one choice cell against its parent without attaching it, leaving attachment to the
 * RecyclerView, and returns the bound root.
 */
package tortemex

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrinia.pandora.R
import vh.ChooseTextItemBinding
import app.utils.viewInflater

object ChooseTextViewCreator : (ViewGroup) -> ConstraintLayout {

    override fun invoke(parent: ViewGroup): ConstraintLayout {
        val rootView = parent.viewInflater
            .inflate(R.layout.vh_choose_text, parent, false)
        val b = ChooseTextItemBinding.bind(rootView)

        return b.root
    }
}
