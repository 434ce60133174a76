package app.automation

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillParserTest {

    private fun n(text: String? = null, vararg sub: JSONObject) = JSONObject().apply {
        text?.let { put("text", it) }
        if (sub.isNotEmpty()) put("subNodes", org.json.JSONArray(sub.toList()))
    }

    @Test
    fun amountIsTheFirstNumberInTheText() {
        assertEquals(12.5f, BillParser.parseAmount("¥12.50元"))
        assertEquals(3f, BillParser.parseAmount("共3笔 20.5"))
        assertNull(BillParser.parseAmount("没有金额"))
    }

    @Test
    fun priceNodeTakesItsPreviousSiblingAsLabel() {
        val screen = n(null, n("支付成功"), n(null, n("星巴克"), n("￥30.00")))
        val info = BillParser.extractPriceInfo(screen)!!
        assertEquals("￥30.00", info.priceText)
        assertEquals("星巴克", info.label)
    }

    @Test
    fun transferScreenGivesAmountAndPayee() {
        val screen = n(null, n("转账成功"), n("88.8元"), n("收款方"), n("张三"))
        val info = BillParser.extractPriceInfo(screen)!!
        assertEquals("88.8", info.priceText)
        assertEquals("张三", info.label)
    }

    @Test
    fun successIsFoundAtAnyDepthAndBadJsonIsNoSuccess() {
        assertTrue(BillParser.isSuccessJson(n(null, n(null, n("支付成功"))).toString()))
        assertTrue(BillParser.isSuccessJson(n("转账成功").toString()))
        assertFalse(BillParser.isSuccessJson(n(null, n("支付")).toString()))
        assertFalse(BillParser.isSuccessJson("{not json"))
    }
}
