/*
 * Drives the floating window from the shared processing state: it collects the state flow and, for
 * each state, swaps which panel the window shows and fills it in. Idle shows the start view at the
 * screen centre, TextsFound shows the choice grid, PickedText shows the processing panel with
 * preset buttons, and ProcessFinish shows the fill prompt. Any other state leaves the window as it
 * is. With collectLatest, a newer state cancels an unfinished handler for the older one.
 */
package tortemex

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder
import app.recycler.bindListAdapter
import ui.view.screenMetrics
import ui.view.screenWidth
import app.util.GeneralUtils
import app.utils.setOnClickAction

class CreateFloatCoroutine(
    private val helper: FloatWindowManager
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the flow keeps emitting, so cancelling the caller's scope is what
     * stops the updates.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = PandoraManagerHolder.instance.state

        flow.collectLatest(StateObserverCoroutine(helper, scope))
    }

    /**
     * The collecting scope is kept only so it can be handed to the preset button binder.
     */
    class StateObserverCoroutine(
        private val helper: FloatWindowManager,
        private val scope: CoroutineScope
    ) : suspend (PandoraManager.State) -> Unit {

        override suspend fun invoke(value: PandoraManager.State) {
            when (value) {
                is PandoraManager.Idle -> {
                    helper.attachViewToWindow(helper.startView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                    val context = helper.context
                    // Half the screen width and height, e.g. 540 and 1200 on a 1080 x 2400 screen.
                    val x: Int = context.screenWidth() / 2
                    val y: Int = context.screenMetrics().heightPixels / 2

                    helper.layoutParams.x = x
                    helper.layoutParams.y = y
                    // The new position must be pushed to the window manager; changing layoutParams
                    // alone does not move the window.
                    helper.windowManager.updateViewLayout(
                        helper.panel.frameLayout,
                        helper.layoutParams
                    )
                }

                is PandoraManager.TextsFound -> {
                    // The choice list fills the window.
                    helper.attachViewToWindow(helper.pickHelper.chooseTextBinding.rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

                    // chooseTextBinding was read on the line above, so its lazy block has run and
                    // adapter is set before it is used here.
                    val chooseHelper = helper.pickHelper
                    // The runnable is called once the new list is committed to the grid.
                    chooseHelper.adapter?.submitList(value.texts, ScrollToTopRunnable(chooseHelper))
                }

                is PandoraManager.PickedText -> {
                    val text = value.text
                    // A null text leaves the window unchanged.
                    if (text != null) {
                        helper.attachViewToWindow(helper.processHelper.binding.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

                        val processPanel = helper.processHelper

                        val b = processPanel.binding
                        // Rebound on each PickedText, so close always resets the flow.
                        b.btnClose.setOnClickAction(HideFloatAction)

                        // The panel also holds phone and code login views. Each time this state is
                        // entered, those are hidden and the processing views are shown.
                        val visibleViewList = listOf<View>(
                            b.tvContent, b.rvButtons, b.btnDone, b.btnCopy, b.tvResult
                        )
                        val goneViewList = listOf(
                            b.etPhone, b.btnGetCode, b.etCode, b.btnLogin
                        )

                        // Assigning the flags replaces them, so only FLAG_NOT_FOCUSABLE remains.
                        // The window does not take focus, and any flag set earlier is dropped.
                        helper.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        helper.windowManager.updateViewLayout(
                            helper.panel.frameLayout,
                            helper.layoutParams
                        )

                        goneViewList.forEach { it.visibility = View.GONE }
                        visibleViewList.forEach { it.visibility = View.VISIBLE }

                        b.tvContent.text = text

                        // The loop above just made btnDone and btnCopy visible; these lines hide
                        // them again, so their final state depends on this order.
                        b.tvResult.text = null
                        b.btnProcess.visibility = View.GONE
                        b.btnDone.visibility = View.GONE
                        b.btnCopy.visibility = View.GONE

                        // An empty shared Job holder handed to the preset binder, which can store
                        // and read a Job across bindings.
                        val jobRef = Ref.ObjectRef<Job?>()
                        val layoutManager = LinearLayoutManager(helper.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
                        // A new horizontal adapter is bound to rvButtons on every PickedText,
                        // replacing the previous one. The picked text goes to the binder as its
                        // key.
                        val adapter = bindListAdapter(
                            b.rvButtons,
                            layoutManager, ButtonFactory(processPanel),
                            PresetButtonBinder(
                                jobRef,
                                binding = b,
                                scope = scope,
                                key = text,
                                processPanel
                            )
                        )
                        adapter.submitList(FloatProcessPanel.presets, null)
                    }
                }

                is PandoraManager.ProcessFinish -> {
                    val text = value.text
                    if (text != null) {
                        // Width is the screen width less 20 dp per side, e.g. 1080 - 60 * 2 = 960
                        // px at 3x density.
                        helper.attachViewToWindow(
                            helper.fillHelper.binding.rootView,
                            helper.context.screenWidth() - GeneralUtils.dipToPx(helper.context, 20) * 2,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )

                        val fillHelper = helper.fillHelper
                        fillHelper.binding.textView.text = text
                        // The click action captures this text, so the fill button inserts exactly
                        // the result of this state.
                        fillHelper.binding.button.setOnClickAction(FillTextAction(text))
                    }
                }

                else -> {}
            }
        }
    }
}
