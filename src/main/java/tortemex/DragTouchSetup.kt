/*
 * Builds the floating start view: it creates the view, rounds its title background, and makes the
 * root both tappable and draggable. One gesture detector and one touch listener do this, and the
 * listener also receives the window manager.
 */
package tortemex

import android.view.GestureDetector
import android.view.View
import com.torrinia.pandora.R
import kotlin.jvm.internal.Ref
import ui.background.setRoundBackground

class DragTouchSetup(
    private val helper: FloatWindowManager
) : () -> View {

    override fun invoke(): View {
        val startPickView = StartPickView(helper.context)
        val b = startPickView.binding

        b.titleView.setRoundBackground(R.color.c_c6c9cc, 10)

        val view = b.rootView
        val onTap = StartTapListener(startPickView)
        val detector = GestureDetector(view.context, onTap)
        // The -1 start values are held by reference, so the touch listener can update them between
        // events.
        val lastRawX = Ref.FloatRef()
        lastRawX.element = -1f
        val lastRawY = Ref.FloatRef()
        lastRawY.element = -1f

        view.setOnTouchListener(FloatingWindowTouchListener(detector, lastRawX, lastRawY, helper))

        return view
    }
}
