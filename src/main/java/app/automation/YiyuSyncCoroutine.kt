package app.automation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import prefs.Preferences

/**
 * 同步到一羽记账, in the category saved under "pandora_yiyu_category" (餐饮 when unset). Java
 * launches it as a coroutine body; Kotlin calls invoke().
 */
class YiyuSyncCoroutine(
    private val amount: Float,
    private val title: String,
    private val note: String,
    private val time: Long,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val category = Preferences.storage().read("pandora_yiyu_category", String::class.java, null) ?: "餐饮"
        sendBill(context, YIYU_PACKAGE, "一羽记账", amount, title, note, time, category)
    }
}
