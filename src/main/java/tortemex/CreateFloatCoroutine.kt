package tortemex

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import i7.y0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder
import recycler.bindListAdapter
import screen.screenMetrics
import screen.screenWidth
import app.util.GeneralUtils
import views.setOnClickAction

class CreateFloatCoroutine(
    private val helper: FloatWindowManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = PandoraManagerHolder.getInstance().state

        // collectLatest cancels handling of the previous state when a new one arrives, so only the
        // newest state finishes its UI setup.
        flow.collectLatest(StateObserverCoroutine(helper, scope))
    }

    class StateObserverCoroutine(
        private val helper: FloatWindowManager,
        private val scope: CoroutineScope
    ) : suspend (PandoraManager.State) -> Unit {

        override suspend fun invoke(value: PandoraManager.State) {
            // Each state swaps which panel is attached; unmatched states leave the window as it
            // is.
            when (value) {
                is PandoraManager.Idle -> {
                    // -2 is WRAP_CONTENT in both dimensions.
                    helper.attachViewToWindow(helper.startView, -2, -2)

                    val context = helper.context
                    // Half the screen width and height, e.g. 1080x2400 gives (540, 1200).
                    val x: Int = screenWidth(context) / 2
                    val y: Int = screenMetrics(context).heightPixels / 2

                    helper.layoutParams.x = x
                    helper.layoutParams.y = y
                    helper.windowManager.updateViewLayout(
                        helper.panel.frameLayout,
                        helper.layoutParams
                    )
                }

                is PandoraManager.TextsFound -> {
                    // -1 is MATCH_PARENT, so the choice list fills the window.
                    helper.attachViewToWindow(helper.pickHelper.chooseTextBinding.root, -1, -1)

                    val chooseHelper = helper.pickHelper
                    // Reading chooseTextBinding above runs its lazy setup, which assigns adapter,
                    // so this call is not skipped.
                    chooseHelper.adapter?.submitList(value.texts, ChooseListCommitCallback(chooseHelper))
                }

                is PandoraManager.PickedText -> {
                    val text = value.text
                    // A null text changes nothing and leaves the previous panel attached.
                    if (text != null) {
                        helper.attachViewToWindow(helper.processHelper.binding.root, -1, -1)

                        val processPanel = helper.processHelper

                        val b = processPanel.binding
                        b.btnClose.setOnClickAction(ProcessCloseAction)

                        val visibleViewList = listOf<View>(
                            b.tvContent, b.rvButtons, b.btnDone, b.btnCopy, b.tvResult
                        )
                        val goneViewList = listOf(
                            b.etPhone, b.btnGetCode, b.etCode, b.btnLogin
                        )

                        // Assigning flags replaces every other flag on the params, leaving only
                        // FLAG_NOT_FOCUSABLE.
                        helper.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        helper.windowManager.updateViewLayout(
                            helper.panel.frameLayout,
                            helper.layoutParams
                        )

                        goneViewList.forEach { it.visibility = View.GONE }
                        visibleViewList.forEach { it.visibility = View.VISIBLE }

                        b.tvContent.text = text

                        // Clears any result left from an earlier text.
                        b.tvResult.text = null
                        // btnDone and btnCopy were just made visible above; these later lines win
                        // and hide them again.
                        b.btnProcess.visibility = View.GONE
                        b.btnDone.visibility = View.GONE
                        b.btnCopy.visibility = View.GONE

                        val jobRef = Ref.ObjectRef<y0>()
                        val layoutManager = LinearLayoutManager(1).apply { Y0(0) }
                        val adapter = b.rvButtons.bindListAdapter(
                            layoutManager = layoutManager, ButtonFactory(processPanel),
                            BindDoneButtonAction(
                                jobRef,
                                viewBinding = b,
                                coroutineScope = scope,
                                text = text,
                                processPanel
                            )
                        )
                        // The button rows come from the fixed presets; null means no commit
                        // callback.
                        adapter.submitList(FloatProcessPanel.presets, null)
                    }
                }

                is PandoraManager.ProcessFinish -> {
                    val text = value.text
                    if (text != null) {
                        // Screen width minus 20dp on each side, e.g. 1080px at density 3 gives
                        // 1080 - 120 = 960px.
                        helper.attachViewToWindow(
                            helper.fillHelper.binding.root,
                            screenWidth(helper.context) - GeneralUtils.dipToPx(helper.context, 20) * 2,
                            -2
                        )

                        val fillHelper = helper.fillHelper
                        fillHelper.binding.tvResult.text = text
                        // The click action captures this text, so each finished state rebinds the
                        // fill button.
                        fillHelper.binding.btnFill.setOnClickAction(FillTextAction(text))
                    }
                }

                else -> {}
            }
        }
    }
}
