package tortemex

import android.content.Context
import com.torrinia.pandora.win.PandoraTorteMexService
import app.touch.DragTouchHelper

class TorteMexViews(context: PandoraTorteMexService) {

    val context: Context = context

    val windowManager = lazy(GuardWindowManagerProvider(this))

    val layoutParams = lazy(FloatLayoutParams(this))

    val binding = lazy(GuardLayoutInflater(this))

    /**
     * Reading the three lazies here adds the view to the window as soon as the object is built.
     * The drag handler then reuses the same params and view.
     */
    init {
        val wm = windowManager.value
        val lp = layoutParams.value
        val bnd = binding.value
        wm.addView(bnd.textView, lp)
        DragTouchHelper.attachDragListener(
            binding.value.textView,
            PermissionCheckAction(this),
            DragMoveAction(this)
        )
    }
}
