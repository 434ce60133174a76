/*
 * Adapts a no-argument callback to gesture detection, running it only once a single tap is
 * confirmed.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapListener(
    val onTap: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onTap()
        return true
    }
}
