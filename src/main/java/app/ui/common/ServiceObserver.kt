/*
 * Routes the callbacks of shared HTTP requests to the owner that the integer kind selects: one of
 * several view models or the Firebase messaging service. Each callback casts target to the type
 * tied to kind, so the target and kind given to the constructor must match, or a
 * ClassCastException is thrown when that callback runs. addDispose registers the request's
 * disposable with that owner. onRequestSuccess pushes the payload into the owner's observable
 * fields or logs analytics. onError and onLogError add per-kind failure handling on top of the
 * inherited behaviour.
 */
package app.ui.common

import analytics.EventLogger
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import android.util.Log
import app.favorite.FavoriteViewModel
import app.home.DiscoverViewModel2
import app.loadmore.LoadMoreStatus
import app.subscribe.SubscribeViewModel2
import app.video.player.EpisodeViewModel
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.FilterOption
import com.alrera.kalostv.pojo.SigninResultBean
import com.alrera.kalostv.pojo.TagListBean
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.service.MyFirebaseMessagingService
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import welfare.CheckinDialogViewModel

/**
 * 推送服务与多个 ViewModel 共用的 HTTP 观察者：kind 决定 target 的具体类型以及各回调的处理方式。
 */
class ServiceObserver(
    val target: Any,
    val kind: Int
) : HttpObserver<Any>() {

    /**
     * Each owner keeps the disposable so it can cancel the request. EPISODE2, and any kind not
     * listed, is treated as an EpisodeViewModel.
     */
    override fun addDispose(d: Disposable) {
        when (kind) {
            PROFILE -> (target as ProfileViewModel).addSubscribe(d)
            FCM -> {
                val service = target as MyFirebaseMessagingService
                // The service's container is created on first use and reused for later requests.
                if (service.disposables == null) {
                    service.disposables = CompositeDisposable()
                }
                service.disposables?.add(d)
            }
            FAVORITE -> (target as FavoriteViewModel).addSubscribe(d)
            SUBSCRIBE2 -> (target as SubscribeViewModel2).addSubscribe(d)
            WELFARE2 -> (target as CheckinDialogViewModel).addSubscribe(d)
            SEARCH2 -> (target as SearchViewModel).addSubscribe(d)
            DISCOVER2 -> (target as DiscoverViewModel2).addSubscribe(d)
            else -> (target as EpisodeViewModel).addSubscribe(d)
        }
    }

    /**
     * super runs first in every branch. On top of that, FAVORITE marks its list load as failed and
     * EPISODE2 pushes null into refreshTrigger.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            FAVORITE -> {
                super.onError(e)
                (target as FavoriteViewModel).stateLiveData.setValue(LoadMoreStatus.Fail)
            }
            DISCOVER2 -> super.onError(e)
            EPISODE2 -> {
                super.onError(e)
                (target as EpisodeViewModel).refreshTrigger.setValue(null)
            }
            else -> super.onError(e)
        }
    }

    /**
     * data must be a Boolean for FAVORITE and a List for DISCOVER2; otherwise the cast throws
     * before anything is logged.
     */
    override fun onLogError(e: Exception?, data: Any?) {
        when (kind) {
            FAVORITE -> {
                // FAVORITE substitutes an empty message when e or its message is null, while
                // DISCOVER2 passes the message through as it is.
                super.onLogError(e, data as Boolean)
                Analytics2.instance.logRequestErrorUI(
                    "接口报错", "my_video_shelf", e?.message ?: "", "resume合并请求出错", "", e,
                    "home_error"
                )
            }
            DISCOVER2 -> {
                // The request parameter list goes to super and is also logged in its toString
                // form.
                val userParams = data as List<*>
                super.onLogError(e, userParams)
                Analytics2.instance.logRequestErrorUI(
                    "接口报错", "home_onError", e?.message, userParams.toString(), "", e,
                    "home_error"
                )
            }
            else -> super.onLogError(e, data)
        }
    }

    /**
     * Each kind casts data to the payload type it expects, and a different type throws. FAVORITE
     * only checks the type. PROFILE sets loading to true and FCM logs the refreshed token.
     */
    override fun onRequestSuccess(data: Any?) {
        when (kind) {
            PROFILE -> {
                data as String
                (target as ProfileViewModel).loading.setValue(true)
            }
            FCM -> {
                data as String
                Log.d("MyFirebaseMsgService", "Refreshed token success: $data")
            }
            FAVORITE -> {
                data as Boolean
            }
            SUBSCRIBE2 -> {
                val result = data as UserPaymentResult
                (target as SubscribeViewModel2).paymentResultEvent.setValue(result)
            }
            WELFARE2 -> {
                val result = data as SigninResultBean
                (target as CheckinDialogViewModel).pendingCount++ // today counts in the dialog's streak
                (target as CheckinDialogViewModel).liveFlag.postValue(1)
                // The amount reported to analytics is the sum of both bonus fields: bonus 10 with
                // subBonus 5 logs 15.
                val bonus = result.bonus + result.subBonus
                AnalyticsEvents.logEarnVirtualCurrency(bonus, "bonus")
                EventLogger.logEventWithParams("sign_task_complete", null)
            }
            SEARCH2 -> {
                val list = data as List<TagListBean>
                (target as SearchViewModel).tagList.postValue(list)
                // Builds a comma-separated list of tag ids, skipping id 0. A comma is added only
                // once the builder is non-empty, so ids 3, 0, 7 give "3,7" with no trailing comma.
                val sb = StringBuilder()
                for (element in list) {
                    if (element.id == 0) continue
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(element.id)
                }
                val extraParams = hashMapOf<String, Any>("search_tag_ids" to sb.toString())
                extraParams["module_recommend_id"] = 8
                EventLogger.logEvent("display_hot_search_tag", SearchFragment::class.java, extraParams)
            }
            DISCOVER2 -> {
                val options = data as List<FilterOption>
                // The shared tab tags are updated before the view model event is emitted.
                CategoriesTabManager.updateTags(options)
                (target as DiscoverViewModel2).filterOptionsEvent.setValue(options)
            }
            else -> {
                // Handles EPISODE2 and any unlisted kind. The episodes are applied only when their
                // videoId equals that of forYouVideo; a reply for another video, or one arriving
                // when forYouVideo is null, is dropped.
                data as EpisodesContent
                val vm = target as EpisodeViewModel
                val currentVideo = vm.forYouVideo
                if (currentVideo != null && data.videoId == currentVideo.videoId) {
                    vm.episodeLiveData.setValue(data)
                    vm.currentEpisodeLiveData.setValue(data)
                }
            }
        }
    }

    /**
     * These are the values matched against kind. EPISODE2 is named only in onError; the other
     * callbacks reach it through their else branches.
     */
    companion object {
        private const val PROFILE = 0
        private const val FCM = 1
        private const val FAVORITE = 2
        private const val SUBSCRIBE2 = 3
        private const val WELFARE2 = 4
        private const val SEARCH2 = 5
        private const val DISCOVER2 = 6
        private const val EPISODE2 = 7
    }
}
