/*
 * Wires a RecyclerView to an adapter whose rows come from an AsyncListDiffer, and returns that
 * differ so callers change the rows by submitting new lists. The adapter reads the differ's
 * current list on every count and bind. The differ needs the adapter to exist first, so the
 * adapter reaches it through a nullable local.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun <T> bindListAdapter(
        view: RecyclerView,
        lm: RecyclerView.LayoutManager,
        createView: (ViewGroup) -> View,
        bindView: (View, T) -> Unit): AsyncListDiffer<T> {

    // Set once the differ exists; until then the adapter shows no items
    var differ: AsyncListDiffer<T>? = null

    val adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(createView(parent))
        }

        override fun getItemCount() = differ?.currentList?.size ?: 0

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            differ?.currentList?.getOrNull(position)?.let { bindView(holder.itemView, it) }
        }
    }

    val callback = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
        // Equal items always count as unchanged, so a row is rebound only when its item is
        // replaced by one that is not equal under ==.
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = true
    }

    val listDiffer = AsyncListDiffer(adapter, callback)
    differ = listDiffer

    view.layoutManager = lm
    view.adapter = adapter

    return listDiffer
}
