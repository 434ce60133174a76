/*
 * Reads a bill's price, payee and success state out of a JSON tree of screen nodes, where each
 * node has a text and an optional subNodes array. extractPriceInfo first looks for a node whose
 * text starts with a yuan sign. Only when there is none does it fall back to collectAmounts, which
 * reads the sibling after a transfer-success or payee label. isSuccessJson reports whether any
 * node reads payment success or transfer success, and treats unparsable input as false.
 */
package app.automation

import app.looker.logException
import org.json.JSONObject

object BillParser {

    val PRICE_KEYWORDS = listOf("¥", "￥")

    /**
     * Searches depth-first in pre-order and returns the first node whose text starts with a yuan
     * sign, so a parent's own text is checked before its children.
     */
    fun findPriceNode(obj: JSONObject): BillTextPair? {
        val text = obj.optString("text")
        //查看当前节点是否有金额关键字，有的话直接返回
        if (PRICE_KEYWORDS.any { text.startsWith(it) }) {
            return BillTextPair(text)
        }
        //当前节点没有金额关键字，递归查找子节点
        val subNodes = obj.optJSONArray("subNodes") ?: return null

        for (i in 0 until subNodes.length()) {
            subNodes.optJSONObject(i)?.let { child ->
                val result = findPriceNode(child)
                if (result != null) {
                    //子节点没有给出收款方时，取前一个兄弟节点的非空文本
                    if (result.label.isNullOrEmpty() && i > 0)
                        subNodes.optJSONObject(i - 1)?.optString("text")?.takeIf { it.isNotEmpty() }?.let {
                            result.label = it
                        }
                    return result
                }
            }
        }
        return null
    }

    /**
     * Children are searched before their own text is checked, so a later match in traversal order
     * overwrites an earlier one. The value is read from the next sibling, and at the end of the
     * array optJSONObject gives null, so nothing is set.
     */
    fun collectAmounts(obj: JSONObject, bill: BillAmount) {
        val subNodes = obj.optJSONArray("subNodes") ?: return
        for (i in 0 until subNodes.length()) {
            val subNode = subNodes.optJSONObject(i) ?: continue
            collectAmounts(subNode, bill)
            when (subNode.optString("text")) {
                "转账成功" -> subNodes.optJSONObject(i + 1)?.let {
                    it.optString("text")?.let {
                        parseAmount(it)?.let { amount -> bill.amount = amount }
                    }
                }
                "收款方" -> subNodes.optJSONObject(i + 1)?.let { it.optString("text")?.let { label -> bill.label = label } }
            }
        }
    }

    fun isSuccessJson(str: String): Boolean {
        // A JSON parse error is caught here, so malformed input gives false instead of throwing.
        return kotlin.runCatching { containsSuccessText(JSONObject(str)) }.getOrNull() == true
    }

    fun containsSuccessText(obj: JSONObject): Boolean {
        val text = obj.optString("text")
        if (text in listOf("支付成功", "转账成功")) {
            return true
        }
        val subNodes = obj.optJSONArray("subNodes") ?: return false
        for (i in 0 until subNodes.length()) {
            subNodes.optJSONObject(i)?.let { if (containsSuccessText(it)) return true }
        }
        return false
    }

    fun packageDisplayName(packageName: String): String = when (packageName) {
        "com.eg.android.AlipayGphone" -> "支付宝"
        "com.tencent.mm" -> "微信"
        "com.unionpay" -> "云闪付"
        else -> packageName
    }

    // 正则解析页面的金额文本
    @JvmStatic
    fun parseAmount(info: String): Float? {
        // Takes the first run of digits with an optional decimal part, so "¥12.50元" gives 12.5;
        // text with no digits gives null.
        return runCatching {
            Regex("\\d+\\.?\\d*").find(info)?.let { matchResult ->
                matchResult.value.toFloat()
            }
        }.onFailure { logException(it) }.getOrNull()
    }

    /** The screen text's lines, trimmed, blank ones left out. */
    fun parseLines(text: String): List<String> = text.lines().map { it.trim() }.filter { it.isNotEmpty() }

    fun extractPriceInfo(
        obj: JSONObject) = findPriceNode(obj) ?: run {
        // In the fallback, the Float is turned into text with toString, so 12.5 becomes "12.5"
        // with no yuan sign; with no amount found the result is null.
        val bill = BillAmount()
        collectAmounts(obj, bill)
        bill.amount?.let {
            BillTextPair(it.toString()).also { p -> p.label = bill.label }
        }
    }
}
