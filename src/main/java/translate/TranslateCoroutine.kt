package translate

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.translate.MsTranslateApi
import app.utils.setOnClickAction
import com.torrinia.pandora.network.OpenAiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import util.collectFirst

/**
 * Clicks are disabled and the old text is cleared before each translation starts.
 */
private suspend fun TranslateCoroutine(scope : CoroutineScope, textView : TextView, text : String, localTranslateApi : Boolean) {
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
            operation = "translate",
            scope = scope,
            content = text
        ).collectFirst {
            textView.text = it.text
            // Cancelling the scope ends the stream after the final chunk.
            if (it.finished) {
                scope.cancel()
            }
            (textView.parent?.parent as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
