package tortemex

import android.content.Context
import app.binding.FloatProcessViews
import app.utils.layoutInflater
import com.torrinia.pandora.R

/**
 * The answer panel: the picked text, one button per prompt preset and the streamed answer.
 */
class FloatProcessPanel(val context: Context) {

    val binding: FloatProcessViews = FloatProcessViews.bind(
        context.layoutInflater.inflate(R.layout.layout_pandora_float_process, null, false)
    )

    /** [path] names the AI service's operation that answers with this preset. */
    data class PromptPreset(val title: String, val path: String)

    companion object {
        val presets = listOf(
            PromptPreset("回复", "reply"),
            PromptPreset("润色", "polish"),
            PromptPreset("总结", "summary"),
            PromptPreset("翻译", "translate")
        )
    }
}
