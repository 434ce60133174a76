/*
 * Resumes a suspended coroutine once the view is detached from its window, and removes itself
 * first so it fires at most once.
 */
package app.utils

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ViewDetachResumer(
    private val view: View,
    private val continuation: CancellableContinuation<Unit>,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = Unit

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        continuation.resume(Unit)
    }
}
