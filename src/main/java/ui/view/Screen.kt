/*
 * Reads display metrics of the default display and tests input source bits on motion events.
 */
package ui.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager

fun Context.screenMetrics(): DisplayMetrics {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return DisplayMetrics().also { wm.defaultDisplay.getMetrics(it) }
}

fun Context.screenWidth() = screenMetrics().widthPixels

fun MotionEvent.isFromSource(source: Int): Boolean {
    // True only if every bit in source is also set in the event's source.
    return (this.source and source) == source
}
