package tortemex

import accessibility.AccessibilityServiceRef
import android.accessibilityservice.GestureDescription
import android.graphics.Path
import app.util.GeneralUtils
import tortemex.TorteMexController.Companion.layoutParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TapGestureCoroutine(
    private val serviceRef: AccessibilityServiceRef,
    private val width: Int,
    private val owner: TorteMexController
) {
    suspend fun run() {
        val service = serviceRef.service
        val builder = GestureDescription.Builder()
        val path = Path()
        // The stroke is a single point at the horizontal centre, so it acts as a tap; for a width
        // of 1080, x is 540.
        val startX = width.toFloat() / 2.0f
        val startY = owner.layoutParams.y.toFloat() - GeneralUtils.dipToPx(owner.context, 50)

        path.moveTo(startX, startY)

        val block = builder
            .addStroke(GestureDescription.StrokeDescription(path, 50, 100))
            .build()

        // Dispatched with no callback, so success or cancellation is never reported.
        withContext(Dispatchers.Main) {
            service.dispatchGesture(block, null, null)
        }
    }
}
