/*
 * Walks the visible accessibility nodes of the active window, keeps their readable text or content
 * description with their screen bounds, and then lays a scrollable, dimmed TextView over each
 * distinct non-empty bound inside the overlay root. Each new TextView is emitted into the shared
 * flow together with its source string, and the collector launched first hands every pair to
 * launchTranslate. The node walk runs on Dispatchers.Default, but the views are built back on the
 * caller's context, which therefore has to be one that may create and add views.
 */
package translate

import access.bounds
import access.forEachVisibleNode
import access.getActiveRootNode
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import app.utils.setOnClickAction
import com.torrinia.pandora.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.log

class StartToTranslate(
  private val translationFlow: MutableSharedFlow<Pair<TextView, String>>,
  private val helper: TranslateOverlay,
  private val localTranslateApi: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope : CoroutineScope) {
    // Started before any emit below, so that the pairs emitted later reach a subscriber.
    scope.launch {
      translationFlow.collect {
        launchTranslate(helper, it.first, it.second, localTranslateApi)
      }
    }
    val translateUnits = mutableListOf<TranslateOverlay.TranslateUnit>()
    // This flag stays true only while no node has yielded usable text, and it is known only after
    // the full walk, so units are gathered first and filtered in a second pass.
    var onlyContentDesc = true
    val start = System.currentTimeMillis()
    withContext(Dispatchers.Default) {
      getActiveRootNode()?.forEachVisibleNode { node -> node.run {
        val bounds = bounds()
        // Texts made only of digits, punctuation, control chars or symbols are skipped
        var textStr = text?.trim()?.ifEmpty { null }?.toString()?.let { str ->
          if (!"^[0-9\\p{P}\\p{C}\\p{So}]+$".toRegex().matches(str)) str else null
        }

        if (textStr != null) onlyContentDesc = false

        val contentDescStr = contentDescription?.trim()?.ifEmpty { null }?.toString()?.let { str ->
          if (!"^[0-9\\p{P}\\p{C}\\p{So}]+$".toRegex().matches(str)) str else null
        }

        // A tweet_quote node without text has its content description treated as text, so that
        // description is kept even when other nodes have text, and onlyContentDesc is left
        // unchanged.
        if (textStr == null && viewIdResourceName?.endsWith("id/tweet_quote") == true) {
          textStr = contentDescStr
        }

        if (textStr != null || contentDescStr != null) {
          translateUnits += TranslateOverlay.TranslateUnit(textStr, contentDescStr, bounds)
        }
      } }
    }

    log("iterate nodes time ${System.currentTimeMillis() - start}")

    // Rect equality compares coordinates, so nodes with identical bounds, such as a parent and
    // child covering the same area, get a single overlay taken from the first unit in traversal
    // order.
    val handledBounds = LinkedHashSet<Rect>()

    translateUnits.forEach { unit ->
      val (textStr, contentDescStr, bounds) = unit
      if (!bounds.isEmpty) {
        // Content descriptions are only used when no node on screen had text
        val str = textStr ?: contentDescStr?.takeIf { onlyContentDesc }
        // For example, with textStr null, contentDescStr "Play" and another node holding text, str
        // is null and the unit is skipped.
        if (str != null && !handledBounds.contains(bounds)) {
          handledBounds.add(bounds)
          val translateView = ScrollView(helper.binding.root.context)
          val viewWrapper = FrameLayout(helper.binding.root.context)
          // The outer wrapper is exactly the node's size and is placed at its left and top through
          // margins.
          helper.binding.root.addView(viewWrapper, FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply {
            marginStart = bounds.left
            topMargin = bounds.top
          })
          // The ScrollView lets a translation longer than the node's box scroll within that
          // fixed-size box.
          viewWrapper.addView(translateView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
          val tView = TextView(helper.binding.root.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            setTextColor(Color.WHITE)
            setBackgroundColor(getColor(helper.context, R.color.black_ar70))
          }
          val wrapper = FrameLayout(tView.context).apply {
            // The minimum height makes the tappable background fill the whole box even when the
            // text is short.
            minimumHeight = bounds.height()
            addView(tView, WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
          }
          // Taps are passed on to the overlay root's own click handling instead of stopping at
          // these views.
          viewWrapper.setOnClickAction { helper.binding.root.performClick() }
          wrapper.setOnClickAction { helper.binding.root.performClick() }
          translateView.addView(wrapper, WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
          // The emit is launched on its own because it can suspend until the collector takes the
          // value, which would otherwise hold up the layout loop.
          scope.launch {
            translationFlow.emit(tView to str)
          }
        }
      }
    }
  }
}
