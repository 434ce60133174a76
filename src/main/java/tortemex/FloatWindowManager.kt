package tortemex

import android.app.Service
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.utils.AppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pandora.process.PandoraManagerHolder

/**
 * The pick window: one panel over other apps whose content follows PandoraManager's state (start
 * button, text list, answer panel, fill panel).
 */
class FloatWindowManager(service: Service) {

    val context: Context = service

    val windowManager by lazy(WindowManagerProvider(this))

    val layoutParams by lazy(FloatLayoutParamsFactory)

    val panel by lazy(FloatContainerFactory(this))

    val startView by lazy(DragTouchSetup(this))

    val pickHelper by lazy(ChooseHelperFactory(this))

    val processHelper by lazy(ProcessHelperFactory(this))

    val fillHelper by lazy(FillHelperFactory(this))

    private var job: Job? = null

    /**
     * Makes [view] the panel's only child and resizes the window to [width] x [height].
     */
    fun attachViewToWindow(view: View, width: Int, height: Int) {
        val container = panel.frameLayout
        if (view.parent !== container) {
            container.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
        layoutParams.width = width
        layoutParams.height = height
        if (container.parent == null) {
            windowManager.addView(container, layoutParams)
        } else {
            windowManager.updateViewLayout(container, layoutParams)
        }
    }

    fun showWindow() {
        windowManager.addView(panel.frameLayout, layoutParams)
        job = AppScope.scope.launch(block = CreateFloatCoroutine(this))
        PandoraManagerHolder.instance.restart()
    }

    fun dismiss() {
        job?.cancel()
        job = null
        if (panel.frameLayout.parent != null) {
            windowManager.removeView(panel.frameLayout)
        }
    }
}
