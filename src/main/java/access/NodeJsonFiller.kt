package access

import android.view.accessibility.AccessibilityNodeInfo
import org.json.JSONObject

/**
 * Puts the node's non-empty text, contentDescription and viewIdResName into the JSON object.
 */
object NodeJsonFiller {
    fun fill(json: JSONObject, info: AccessibilityNodeInfo) {
        info.text?.toString()?.takeIf { it.isNotEmpty() }?.let { json.put("text", it) }
        info.contentDescription?.toString()?.takeIf { it.isNotEmpty() }
            ?.let { json.put("contentDescription", it) }
        info.viewIdResourceName?.let { json.put("viewIdResName", it) }
    }
}
