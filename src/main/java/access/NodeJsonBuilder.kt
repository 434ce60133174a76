package access

import android.view.accessibility.AccessibilityNodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the visible part of a node tree into nested JSON, plus a map from each JSON id to that
 * node's raw text fields.
 */
class NodeJsonBuilder(private val node: AccessibilityNodeInfo, private val nodeFiller: NodeJsonFiller) {

    data class AccessJsonResult(
        val packageName: String,
        val generatorIdDetailMap: Map<String, NodeDetail>,
        val json: JSONObject?
    )

    data class NodeDetail(
        val hashCodeStr: String,
        val hintText: String?,
        val text: String?,
        val contentDescription: String?,
        val tooltip: String?,
        val viewId: String?,
    )

    /**
     * Runs on Dispatchers.Default. The json field is null when the root node is not visible.
     */
    suspend fun collectJson(): AccessJsonResult {
        return withContext(Dispatchers.Default) {
            val pkg = node.packageName?.toString() ?: ""
            val details = mutableMapOf<String, NodeDetail>()
            // The depth limit of 50 stops recursion on very deep trees; children below it are left
            // out.
            val json = buildNodeJson(node, maxDepth = 50, IdCounter(), details)
            if (json != null) {
                when (pkg) {
                    "com.taobao.taobao" -> {
                        // Each label found in the tree is removed once. Stripping runs only when
                        // all four labels were found.
                        val staticTexts = arrayListOf("收货人", "手机号码", "所在地区", "详细地址")
                        json.forEachJsonNode { node ->
                            val text = node.optString("text")
                            if (text.isNotEmpty()) {
                                staticTexts.remove(text)
                            }
                        }
                        if (staticTexts.isEmpty()) {
                            json.forEachJsonNode(TaobaoAddressStripper.instance)
                        }
                    }

                    "com.jingdong.app.mall" -> {
                        val staticTexts = arrayListOf("收货人", "手机号码", "所在地区", "详细地址")
                        json.forEachJsonNode { node ->
                            val text = node.optString("text")
                            if (text.isNotEmpty()) {
                                staticTexts.remove(text)
                            }
                        }
                        if (staticTexts.isEmpty()) {
                            json.forEachJsonNode(JdAddressStripper.instance)
                        }
                    }

                    "com.ruguoapp.jike" -> {
                        val buttons = arrayListOf("动态", "发现", "通知", "我")
                        json.forEachJsonNode { node ->
                            val text = node.optString("text")
                            if (text.isNotEmpty()) {
                                buttons.remove(text)
                            }
                        }
                        // The empty float-button description is filled in only when every listed
                        // label was found.
                        if (buttons.isEmpty()) {
                            val float = json.findFloatButton()
                            if (float != null) {
                                if (float.optString("contentDescription").isEmpty()) {
                                    float.put("contentDescription", "create post")
                                }
                            }
                        }
                    }
                }
            }
            // A copy of details, so the result does not share the mutable map.
            AccessJsonResult(pkg, details.toMap(), json)
        }
    }

    private fun buildNodeJson(
        info: AccessibilityNodeInfo,
        maxDepth: Int,
        idCounter: IdCounter,
        details: MutableMap<String, NodeDetail>
    ): JSONObject? {
        if (!info.isVisibleToUser) return null
        // Ids follow pre-order: the root gets "0" and the first visible descendant gets "1".
        // Invisible nodes take no id.
        val currentId = idCounter.count++.toString()
        details[currentId] = NodeDetail(
            info.hashCode().toString(),
            info.hintText?.toString(),
            info.text?.toString(),
            info.contentDescription?.toString(),
            info.tooltipText?.toString(),
            info.viewIdResourceName,
        )
        val json = JSONObject().apply {
            put("id", currentId)
            // The filler may add more keys to the same object after id.
            nodeFiller.fill(this, info)
        }
        val children = JSONArray().apply {
            // At maxDepth 0 the node itself is still emitted, but without children.
            if (maxDepth <= 0 || info.childCount <= 0) return@apply
            repeat(info.childCount) { index ->
                val childInfo = info.getChild(index) ?: return@repeat
                val childJson = buildNodeJson(childInfo, maxDepth - 1, idCounter, details)
                if (childJson != null) {
                    put(childJson)
                }
            }
        }
        // When no child is visible, subNodes is left out entirely rather than stored as an empty
        // array.
        val array = children.takeIf { it.length() > 0 }
        if (array != null) {
            json.put("subNodes", children)
        }
        return json
    }

    companion object {

        /**
         * Returns the first pre-order node whose viewIdResName key equals the given id.
         */
        private fun JSONObject.findFloatButton(): JSONObject? {
            if (optString("viewIdResName") == "com.ruguoapp.jike:id/ivFloatButton") {
                return this
            }
            val children = opt("subNodes") as? JSONArray
            if (children != null) {
                repeat(children.length()) {
                    val child = children.get(it) as? JSONObject ?: return@repeat
                    val button = child.findFloatButton()
                    if (button != null) {
                        return button
                    }
                }
            }
            return null
        }

        /**
         * Pre-order visit through subNodes; entries that are not objects are skipped.
         */
        private fun JSONObject.forEachJsonNode(action: (JSONObject) -> Unit) {
            action.invoke(this)
            val children = (opt("subNodes") as? JSONArray)
            if (children != null) {
                repeat(children.length()) {
                    val child = children.get(it) as? JSONObject ?: return@repeat
                    child.forEachJsonNode(action)
                }
            }
        }
    }
}
