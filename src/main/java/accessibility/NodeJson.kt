package accessibility

import access.NodeJsonBuilder
import access.NodeJsonFiller
import android.view.accessibility.AccessibilityNodeInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The visible part of the node's tree as JSON (keys text, contentDescription, viewIdResName,
 * subNodes), with every node dropped that carries no text or description and has no kept child.
 * Null when nothing is left.
 */
suspend fun trimJsonObject(node: AccessibilityNodeInfo): JSONObject? {
    val json = NodeJsonBuilder(node, NodeJsonFiller).collectJson().json ?: return null
    return trim(json)
}

private fun trim(json: JSONObject): JSONObject? {
    val children = json.optJSONArray("subNodes")
    if (children != null) {
        val kept = JSONArray()
        for (i in 0 until children.length()) {
            children.optJSONObject(i)?.let(::trim)?.let { kept.put(it) }
        }
        if (kept.length() > 0) json.put("subNodes", kept) else json.remove("subNodes")
    }
    val empty = json.optString("text").isEmpty() && json.optString("contentDescription").isEmpty()
    return if (empty && !json.has("subNodes")) null else json
}
