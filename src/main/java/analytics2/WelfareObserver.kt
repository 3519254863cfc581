/*
 * Handles replies to requests tied to a view count, chosen by mode, and registers each Disposable
 * with the AppViewModel. In mode 0 the reply is parsed with Gson into a JsonObject, and its
 * user_welfare_id decides whether EventLogger tracks an event carrying viewCount. In any other
 * mode the upload is only logged together with viewCount.
 */
package analytics2

import analytics.EventLogger
import com.google.gson.JsonObject
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import app.util2.SubscriptionCache
import com.google.gson.Gson

import io.reactivex.rxjava3.disposables.Disposable

class WelfareObserver(
    private val viewModel: AppViewModel,
    private val viewCount: Int,
    private val mode: Int,
) : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
        when (mode) {
            0 -> AppViewModel.addDisposable(viewModel, d)
            else -> AppViewModel.addDisposable(viewModel, d)
        }
    }

    override fun onRequestSuccess(data: Any?) {
        when (mode) {
            0 -> run {
                // A null body leaves the run block early, and nothing is tracked.
                val json = data as String? ?: return@run
                val count = viewCount
                // Malformed JSON, or a user_welfare_id that cannot be read as an int, is swallowed
                // by the catch below, and no event is tracked.
                try {
                    val obj = Gson().fromJson(json, JsonObject::class.java)
                    if (obj.get("user_welfare_id")?.asInt ?: 0 > 0) {
                        EventLogger.trackers.trackIntArgsEvent(count)
                    }
                } catch (_: Exception) {
                }
            }
            else -> SubscriptionCache.logDebug("uploadViewTime", "完看上报成功:$viewCount")
        }
    }
}
