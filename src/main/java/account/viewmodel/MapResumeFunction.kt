/*
 * LiveData observer that resumes a waiting coroutine with the emitted map, or null. A second
 * emission would resume it twice, which throws and is only printed.
 */
package account.viewmodel

import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapResumeFunction(
    private val continuation: CancellableContinuation<Map<String, Any?>?>,
) : Observer<Map<String, Any>?> {
    override fun onChanged(m: Map<String, Any>?) {
        try {
            continuation.resume(m)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
