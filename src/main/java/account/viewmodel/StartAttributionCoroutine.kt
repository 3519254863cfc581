package account.viewmodel

import IlllLii1ll.i1lIilI1_2
import IlllLii1ll.iililLliIllI
import app.attr.LaunchAttributeJob
import app.attr.MainActivityAttrCallback
import com.android.installreferrer.api.ReferrerDetails

class StartAttributionCoroutine(
    private val callback: MainActivityAttrCallback,
    private val serverUrl: String,
    private val referrerDetails: ReferrerDetails,
) : suspend (iililLliIllI) -> Unit {
    override suspend fun invoke(scope: iililLliIllI) {
        // The scope is unused. The job is built from the server URL, callback and install referrer
        // details, then handed to i1lIilI1_2.
        i1lIilI1_2.ILIilLLlIi1L(
            LaunchAttributeJob(
                serverUrl,
                callback,
                referrerDetails
            )
        )
    }
}
