/*
 * Removes the given listener from the view whenever it is invoked; the Throwable argument is
 * ignored.
 */
package app.utils

import android.view.View

internal class ViewDetachCleanup(
    private val view: View,
    private val listener: ViewDetachResumer,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.removeOnAttachStateChangeListener(listener)
    }
}
