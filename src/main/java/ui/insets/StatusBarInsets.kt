package ui.insets

import android.app.Activity
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref

/**
 * Reports the status-bar height to [onStatusBarHeight] whenever it changes; the bottom inset is
 * left to the system.
 */
fun Activity.applyStatusBarInsets(onStatusBarHeight: (Int) -> Unit) {
    val listener = InsetsListener(
        this,
        Ref.ObjectRef<Int?>(),
        TopPaddingAction(null, null, onStatusBarHeight),
        Ref.ObjectRef<Int?>(),
        BottomPaddingAction(null, null, null),
    )
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        listener(insets.toWindowInsets()!!)
        ViewCompat.onApplyWindowInsets(view, insets)
    }
    ViewCompat.requestApplyInsets(window.decorView)
}
