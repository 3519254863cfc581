package account.viewmodel

import app.attr.LaunchAttributeJob
import app.attr.MainActivityAttrCallback
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CoroutineScope

class StartAttributionCoroutine(
    private val callback: MainActivityAttrCallback,
    private val serverUrl: String,
    private val referrerDetails: ReferrerDetails?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The job is built from the server URL, callback and install referrer details, then run
        // in the given scope.
        with(LaunchAttributeJob(serverUrl, callback, referrerDetails)) { scope.launchAttribute() }
    }
}
