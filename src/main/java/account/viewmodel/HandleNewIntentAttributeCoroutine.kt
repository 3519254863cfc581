package account.viewmodel

import android.net.Uri
import app.attr.MainActivityAttrCallback
import app.attr.newIntentAttribute
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine wrapper for handling new intent attribution.
 */
class HandleNewIntentAttributeCoroutine(
    val callback: MainActivityAttrCallback,
    val uri: Uri,
    val referrerDetails: ReferrerDetails?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // newIntentAttribute suspends until the attribution block and any coroutines it launches
        // have completed.
        callback.newIntentAttribute(uri, referrerDetails)
    }
}
