/*
 * Rejection policy that evicts the oldest queued task and resubmits the rejected one. Once the
 * executor is shut down, the rejected task is silently discarded.
 */
package app.util2

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * 丢弃最久未执行的任务，然后将新任务加入队列。
 */
class DropOldestRejectionHandler : RejectedExecutionHandler {
    override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
        if (!executor.isShutdown) {
            // 丢弃队列中最久的任务
            executor.queue.poll()
            // 重新提交当前被拒的任务
            executor.execute(r)
        }
    }
}
