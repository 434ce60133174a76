/*
 * Takes each SyncData from the shared flow and, when a sync platform is set in preferences and the
 * item is marked for sync, works out an amount and remark from either its direct fields or its
 * JSON through BillParser. It then passes them, with the app's display name and the timestamp, to
 * the function for that platform. The platform preference is read twice, once to gate and once to
 * choose the target, and a value matching no branch sends nothing.
 */
package app.tracker

import app.automation.BillParser
import app.automation.MumuSyncHelper
import app.automation.YiyuSyncCoroutine
import app.automation.SyncData
import app.automation.syncToQianji
import app.automation.syncToShark
import app.utils.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import prefs.Preferences
import ui.view.ApplicationHolder

/**
 * 同步数据收集器
 * 实现 Flow Collector 接口，用于收集和处理同步数据流
 * 该对象负责处理同步数据的过滤和转发到目标平台
 */
object SyncDataCollector : FlowCollector<SyncData> {
    /**
     * 处理同步数据的核心方法
     * @param value: 捕获的 SyncData 数据对象
     *
     * 功能流程：
     * 1. 检查偏好设置中的同步平台配置
     * 2. 验证数据是否需要同步
     * 3. 从两种来源之一提取金额和备注信息：
     *    - 直接值 (amount/remark)
     *    - JSON 数据解析 (通过 BillParser)
     * 4. 将提取的金额和备注及 package 名称发送到配置的同步平台
     */
    override suspend fun emit(value: SyncData) {
        // Each early return@run from this block ends emit without sending anything.
        Preferences.store.run {
            // 读取已配置的同步平台
            val platform =
                preferences().get("pandora_sync_platform",String::class.java,null)
            // 检查数据是否需要同步到平台
            if (platform != null && value.shouldSync) {
                // 提取金额和备注
                // 1. 优先使用直接值
                // 2. 其次尝试 JSON 解析
                val data = if (value.hasDirectAmount) {
                    // 使用直接值
                    Pair(
                        value.amount!!,
                        value.remark!!
                    )
                } else {
                    // 从 JSON 解析金额和备注
                    value.json?.let { jsonStr ->
                        // 安全解析 JSON 数据
                        val jsonNode = runCatching { JSONObject(jsonStr) }.getOrNull()
                        // 使用 BillParser 提取价格信息
                        jsonNode?.let { node ->
                            run {
                                // The return@run null below leaves only this inner run, so an
                                // unparsable priceText turns the whole pair into null, as a
                                // missing priceInfo or bad JSON does.
                                val priceInfo = BillParser.extractPriceInfo(node)
                                priceInfo?.let {
                                    // In the JSON path the remark becomes an empty string when the
                                    // label is null, while the amount must parse.
                                    Pair(
                                        BillParser.parseAmount(it.priceText) ?: return@run null,
                                        it.label ?: ""
                                    )
                                }
                            }
                        }
                    }
                } ?: return@run // 空值处理 - 无数据直接返回

                // Both values are non-null here, because a null pair has already returned.
                val (amount, remark) = data
                // 获取 package 的显示名称
                val appName = value.packageName?.let { BillParser.packageDisplayName(it) } ?: ""

                // 根据启用的同步平台发送数据
                when (preferences().get(
                    "pandora_sync_platform",
                    String::class.java,
                    null
                )) {
                    "yiyu" -> AppScope.scope.launch(Dispatchers.Main.immediate) { YiyuSyncCoroutine(amount, remark, appName, value.timestamp, ApplicationHolder.application).invoke() }
                    "qianji" -> syncToQianji(ApplicationHolder.application, amount, remark, appName, value.timestamp)
                    "shark" -> syncToShark(ApplicationHolder.application, amount, remark, appName)
                    "MuMu" -> MumuSyncHelper.syncToMumu(ApplicationHolder.application,amount,  remark,  appName)
                }
            }
        }
    }
}
