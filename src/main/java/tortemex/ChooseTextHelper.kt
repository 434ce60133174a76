/*
 * Holds the full-window list of candidate texts. On first access it inflates the layout, checks
 * that the close button and list exist, wires close to reset the processing flow, and attaches a
 * two-column grid adapter with spacing.
 */
package tortemex

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListScreenBinding
import com.torrinia.pandora.R
import app.recycler.bindListAdapter
import app.utils.setOnClickAction

class ChooseTextHelper(val context: Context) {
    /**
     * Built lazily, so adapter stays null until chooseTextBinding is first read. Callers must read
     * this binding before submitting a list.
     */
    val chooseTextBinding: ListScreenBinding by lazy {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_pandora_float_choose_text, null, false)

        // A missing button or list throws right away, with the resource name in the message.
        val btnClose = ViewBindings.findChildViewById<Button>(rootView, R.id.btnClose)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnClose)
            )
        val rvList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvList)
            )

        val b = ListScreenBinding(
            rootView as ConstraintLayout,
            btnClose,
            rvList
        )

        b.btnClose.setOnClickAction(HideFloatAction)

        // The differ is stored so that later state updates can submit new text lists to this grid.
        adapter = bindListAdapter(
            b.recyclerView,
            GridLayoutManager(context, 2),
            ChooseTextViewCreator,
            ChooseTextBinder(this)
        )
        b.recyclerView.addItemDecoration(
            ChooseItemDecoration(this)
        )

        b
    }

    /**
     * Null until the chooseTextBinding block runs and assigns it.
     */
    var adapter: AsyncListDiffer<String>? = null
}
