package access

import org.json.JSONObject

private val ADDRESS_LABELS = setOf("收货人", "手机号码", "所在地区", "详细地址")

/**
 * On an address form, drops the text and description of the node that follows each address label
 * among its siblings, so the person's name, phone and address are not kept.
 */
private fun stripValuesAfterLabels(json: JSONObject) {
    val children = json.optJSONArray("subNodes") ?: return
    for (i in 0 until children.length() - 1) {
        val label = children.optJSONObject(i)?.optString("text") ?: continue
        if (label in ADDRESS_LABELS) {
            children.optJSONObject(i + 1)?.apply {
                remove("text")
                remove("contentDescription")
            }
        }
    }
}

/** Taobao's address page. */
class TaobaoAddressStripper private constructor() : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) = stripValuesAfterLabels(json)

    companion object {
        val instance = TaobaoAddressStripper()
    }
}

/** JD's address page. */
class JdAddressStripper private constructor() : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) = stripValuesAfterLabels(json)

    companion object {
        val instance = JdAddressStripper()
    }
}
