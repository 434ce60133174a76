package translate

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.translate.MsTranslateApi
import app.utils.setOnClickAction
import com.torrinia.pandora.network.OpenAiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Clicks are disabled and the old text is cleared before each translation starts.
 */
private suspend fun translateInto(scope : CoroutineScope, textView : TextView, text : String, localTranslateApi : Boolean) {
    textView.setOnClickAction {}
    textView.text = ""
    if (localTranslateApi) {
        val result = MsTranslateApi.translate(text)
        // A result equal to the source once spaces are removed is not shown. A null result never
        // matches, so it is assigned.
        if (result?.replace(" ", "") != text.replace(" ", "")) {
            textView.text = result
        }
    } else {
        OpenAiApi.askQuestion(
            path = "translate",
            scope = scope,
            question = text
        ).collectLatest {
            textView.text = it.text
            // Cancelling the scope ends the stream after the final chunk.
            if (it.done) {
                scope.cancel()
            }
            (textView.parent?.parent as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
        }
    }
}

/**
 * Translates [text] into [textView] in a scope of its own, a child of the caller's job, so the
 * translation's end cancels only itself. A failure goes to [TranslateErrorHandler], which offers a
 * retry. Returns when the translation is over.
 */
internal suspend fun launchTranslate(helper: TranslateOverlay, textView: TextView, text: String, localTranslateApi: Boolean) {
    val context = currentCoroutineContext()
    val job = SupervisorJob(context[Job])
    try {
        CoroutineScope(context + job + TranslateErrorHandler(textView, helper, text, localTranslateApi))
            .launch { translateInto(this, textView, text, localTranslateApi) }
            .join()
    } finally {
        job.complete()
    }
}
