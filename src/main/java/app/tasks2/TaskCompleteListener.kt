/*
 * Passes a finished Task's outcome to a waiting iILi1llLi_2 continuation. A failure resumes it
 * with the exception, and success resumes it with the result. A cancelled task is handled by
 * IILlLlLI_2.zenmeRel1L1_2.zenmeRel1L1 instead.
 */
package app.tasks2

import IlllLii1ll.IILlLlLI_2
import IlllLii1ll.iILi1llLi_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteListener<TResult> constructor(continuation: iILi1llLi_2<TResult?>) :
    OnCompleteListener<TResult?> {
    val continuation: iILi1llLi_2<TResult?>

    override fun onComplete(task: Task<TResult?>) {
        val e = task.exception
        // An exception takes precedence over the cancelled flag.
        if (e == null) {
            if (task.isCanceled) {
                // Cancels the continuation
                IILlLlLI_2.zenmeRel1L1_2.zenmeRel1L1(continuation)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(e))
        }
    }

    init {
        this.continuation = continuation
    }
}
