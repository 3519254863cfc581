package app.tasks2

import java.util.concurrent.Executor

/**
 * An Executor that executes the task immediately on the current thread.
 */
object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        // Runs synchronously on the calling thread with no queueing, so exceptions reach the
        // caller.
        command.run()
    }
}
