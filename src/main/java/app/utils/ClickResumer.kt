/*
 * Resumes a waiting coroutine when the view is clicked; the isActive check makes repeat clicks or
 * clicks after cancellation do nothing.
 */
package app.utils

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ClickResumer(
    private val continuation: CancellableContinuation<Unit>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        continuation
            .takeIf(CancellableContinuation<*>::isActive)
            ?.resume(Unit)
    }
}
