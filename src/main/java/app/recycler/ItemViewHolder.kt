/*
 * Wraps a row view with no extra state, for the list adapter helper.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
