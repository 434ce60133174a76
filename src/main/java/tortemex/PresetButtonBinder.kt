package tortemex

import android.view.View
import android.widget.Button
import app.binding.FloatProcessViews
import app.utils.setOnClickAction
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Binds one preset to a button by setting its title and click action. Every button bound through
 * one instance shares jobRef, scope and key.
 */
class PresetButtonBinder(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val binding: FloatProcessViews,
    private val scope: CoroutineScope,
    private val key: String,
    private val helper: FloatProcessPanel
) : Lambda<Unit>(2), (View, FloatProcessPanel.PromptPreset) -> Unit {
    override fun invoke(view: View, action: FloatProcessPanel.PromptPreset) {
        (view as Button).text = action.title
        view.setOnClickAction(PresetClickAction(this.jobRef, action, this.binding, this.scope, this.key, this.helper))
    }
}
