/*
 * Turns raw WindowInsets into top and bottom inset callbacks. Each callback fires only when its
 * value differs from the last one stored in the shared Ref holders. The top value comes from the
 * system bars. The bottom value spans the navigation bar and the IME, so it includes the keyboard
 * height while the keyboard is shown.
 */
package ui.insets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

class InsetsListener(
    private val activity: Activity,
    private val lastTopInset: Ref.ObjectRef<Int?>,
    private val onTopInsetChanged: (Int) -> Unit,
    private val lastBottomInset: Ref.ObjectRef<Int?>,
    private val onBottomInsetChanged: (Int, Boolean) -> Unit,
) : (WindowInsets) -> Unit {
    override fun invoke(insets: WindowInsets) {
        val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        // The first child of the content view is passed as the view for the conversion; if the
        // lookup or the cast fails, null is passed.
        val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, root?.getChildAt(0))

        fun diff(lastInset: Ref.ObjectRef<Int?>, newInset: Int): Int? {
            // Returns null when the value is unchanged, so the let blocks below skip the update. A
            // stored null never equals an Int, so the first call always fires both callbacks.
            return newInset.takeUnless { it == lastInset.element }
        }

        insetsCompat
            .getInsets(WindowInsetsCompat.Type.systemBars())
            .top
            .let { diff(lastTopInset, it) }
            ?.let { newInset ->
                lastTopInset.element = newInset
                onTopInsetChanged(newInset)
            }

        insetsCompat
            .getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime())
            .bottom
            .let { diff(lastBottomInset, it) }
            ?.let { newInset ->
                lastBottomInset.element = newInset
                // The second argument reports whether the IME is visible.
                onBottomInsetChanged(
                    newInset,
                    insetsCompat.isVisible(WindowInsetsCompat.Type.ime())
                )
            }
    }
}
