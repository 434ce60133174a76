package app.tracker

import app.automation.SyncData
import app.utils.AppScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 同步数据流共享对象.
 * 提供与同步操作相关的流.
 */
object SyncFlows {
    /**
     * 同步数据流.
     * 用于在应用程序组件之间传递同步事件.
     *
     * 这是一个可变共享流，监听器可以收集此流以进行同步操作.
     */
    val syncFlow =
        MutableSharedFlow<SyncData>()

    /**
     * A bill made by hand (the manual bill screen): emitted for the collector that sends it to the
     * chosen app.
     */
    fun syncBills(amount: Float, packageName: String, note: String) {
        AppScope.scope.launch {
            syncFlow.emit(SyncData(amount = amount, remark = note, packageName = packageName))
        }
    }
}
