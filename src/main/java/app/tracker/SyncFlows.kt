package app.tracker

import app.automation.SyncData
import kotlinx.coroutines.flow.MutableSharedFlow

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
}
