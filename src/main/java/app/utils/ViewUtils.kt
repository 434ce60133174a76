/*
 * Small View and Context helpers: click actions through ClickActionListener, inflater lookup from
 * any context or view, and TextView text that is null when empty.
 */
package app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

internal fun View.setOnClickAction(action: () -> Unit) {
  setOnClickListener(ClickActionListener(action))
}

internal val Context.layoutInflater: LayoutInflater
  get() = LayoutInflater.from(this)

internal val View.viewInflater: LayoutInflater
  get() = context.layoutInflater

internal val TextView.textOrNull: String?
  get() = text?.toString()?.takeIf(String::isNotEmpty)
