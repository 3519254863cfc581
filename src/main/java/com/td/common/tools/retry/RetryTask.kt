/*
 * Runs a Runnable on TaskExecutor and reruns it right away each time it throws RetryException,
 * until the retry budget of the instance is spent; other exceptions propagate.
 */
package com.td.common.tools.retry

import com.td.common.tools.TaskExecutor
import com.td.common.utils.LogUtil

import java.util.UUID

internal class RetryTask {
    private val taskId: String
    /**
     * This is never reset, so every post on one instance shares the budget: with retries = 3 there
     * are at most three runs in total, and 0 means the runnable never runs.
     */
    private var retriesLeft: Int

    constructor(retries: Int) {
        taskId = UUID.randomUUID().toString()
        retriesLeft = retries
    }

    private fun runWithRetry(runnable: Runnable) {
        if (retriesLeft <= 0) {
            LogUtil.d("task $taskId has already retried for $retriesLeft times")
            return
        }
        try {
            runnable.run()
        } catch (e: RetryException) {
            --retriesLeft
            runWithRetry(runnable)
        }
    }

    fun postWithRetry(runnable: Runnable) {
        TaskExecutor.runAsync { runWithRetry(runnable) }
    }

    fun postWithRetryBackground(runnable: Runnable) {
        TaskExecutor.execute { runWithRetry(runnable) }
    }

}
