/*
 * Refreshes the shared clock offset on the IO dispatcher and ignores calls while a sync is already
 * running. It stores and persists only nonzero results, since fetchServerOffset returns 0 on any
 * failure.
 */
package app.util2

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchServerTime() {
    if (syncing) return
    syncing = true
    val coroutineContext = Dispatchers.IO
    withContext(coroutineContext) {
        try {
            val suspendHandler = fetchServerOffset()
            if (suspendHandler != 0L) {
                offsetMillis = suspendHandler
                Log.d("RealTimestamp", "保存时间偏移 offset=$suspendHandler")
                // 存本地
                SpUtils2.getInstance().putLong2("time_offset", suspendHandler)
            }
        } finally {
            // Cleared in finally so a failed or cancelled fetch does not block later syncs.
            syncing = false
        }
    }
}
