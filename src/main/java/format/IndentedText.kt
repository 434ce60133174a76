package format

import org.json.JSONArray
import org.json.JSONObject

/**
 * One line per text of a node tree (keys text, contentDescription, subNodes), indented by two
 * spaces per level below [indent]. A node without text shows its description. Null when no node
 * has either.
 */
fun JSONObject.toIndentedText(indent: Int): String? {
    val lines = StringBuilder()
    appendLines(this, indent, lines)
    return lines.takeIf { it.isNotEmpty() }?.toString()
}

private fun appendLines(json: JSONObject, depth: Int, out: StringBuilder) {
    val text = json.optString("text").ifEmpty { json.optString("contentDescription") }
    if (text.isNotEmpty()) {
        if (out.isNotEmpty()) out.append('\n')
        out.append("  ".repeat(depth)).append(text)
    }
    val children = json.opt("subNodes") as? JSONArray ?: return
    for (i in 0 until children.length()) {
        children.optJSONObject(i)?.let { appendLines(it, depth + 1, out) }
    }
}
