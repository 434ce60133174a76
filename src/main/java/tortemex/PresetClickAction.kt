package tortemex

import android.view.View
import app.binding.FloatProcessViews
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Click handler for one prompt preset. It shares jobRef with every preset button, so a click
 * replaces whatever request any button started before.
 */
class PresetClickAction(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val option: FloatProcessPanel.PromptPreset,
    private val binding: FloatProcessViews,
    private val scope: CoroutineScope,
    private val key: String,
    private val helper: FloatProcessPanel
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val ref = this.jobRef
        val job = ref.element
        // The previous job is cancelled only while it is still active. A null or finished job is
        // just overwritten below.
        if (job != null) {
            val active = if (job.isActive) job else null
            active?.cancel(null)
        }
        this.binding.tvResult.text = "思考中"
        this.binding.btnDone.visibility = View.GONE
        this.binding.btnCopy.visibility = View.GONE
        // The new job is stored so that the next click can cancel it.
        ref.element = scope.launch {
            PromptRequestCoroutine(scope, option, key, binding, helper).run()
        }
    }
}
