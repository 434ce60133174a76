package app.tracker

import kotlinx.coroutines.CoroutineScope

/**
 * 自动追踪安装作业类
 * 作为协程体，监听并处理数据同步流事件
 */
object AutoTrackerInstallJob {
    /**
     * 执行主方法体逻辑的挂起函数
     * 通过收集Flow流来响应数据同步事件，收集不会正常结束
     * @param scope 协程作用域（未使用）
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A shared flow never completes, so this suspends until cancelled.
        SyncFlows.syncFlow.collect(SyncDataCollector) // 启动对同步数据流的收集
    }
}
