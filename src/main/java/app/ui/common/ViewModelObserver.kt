/*
 * Routes the callbacks of shared HTTP requests to the view model that the integer kind selects.
 * Each callback casts model to the subclass tied to kind, so a mismatched pair throws a
 * ClassCastException when that callback runs. addDispose registers the request with that view
 * model. onRequestSuccess turns the payload into view model state, toasts or analytics, while
 * onApiError, onError and onLogError extend the inherited handling for some kinds. Any kind
 * without a constant is handled as the video history view model.
 */
package app.ui.common

import analytics.EventLogger
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import android.view.Gravity
import app.db.DatabaseService
import app.favorites.FavoriteVideoViewModel
import app.history2.VideoHistoryViewModel
import app.loadmore.LoadMoreStatus
import app.subscribe.SubscribeViewModel
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import com.google.gson.Gson
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.lite.home.HomeDataViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.ProfileSetBean
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.search.SearchViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import welfare.WelfareViewModel

/**
 * 多个 ViewModel 共用的 HTTP 观察者：kind 决定 model 的具体类型以及各回调的处理方式。
 */
class ViewModelObserver(
    val model: BaseViewModel,
    val kind: Int
) : HttpObserver<Any>() {

    /**
     * Any unnamed kind is registered with a VideoHistoryViewModel.
     */
    override fun addDispose(d: Disposable) {
        when (kind) {
            PROFILE -> (model as ProfileViewModel).addSubscribe(d)
            SEARCH -> (model as SearchViewModel).addSubscribe(d)
            WELFARE -> (model as WelfareViewModel).addSubscribe(d)
            HOME -> (model as HomeDataViewModel).addSubscribe(d)
            SUBSCRIBE -> (model as SubscribeViewModel).addSubscribe(d)
            FAVORITE -> (model as FavoriteVideoViewModel).addSubscribe(d)
            else -> (model as VideoHistoryViewModel).addSubscribe(d)
        }
    }

    override fun onApiError(code: Int, msg: String?, data: Any?) {
        when (kind) {
            SEARCH -> {
                super.onApiError(code, msg, data)
                // After the default API-error handling, code -501 additionally clears the search
                // results; other codes get only the default handling.
                if (code == -501) {
                    SearchViewModel.clearSearchResults(model as SearchViewModel)
                }
            }
            else -> super.onApiError(code, msg, data)
        }
    }

    /**
     * super runs first in each branch. Then SEARCH clears its results on any failure, HOME marks
     * its load as failed, and SUBSCRIBE emits false on booleanEvent.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            SEARCH -> {
                super.onError(e)
                SearchViewModel.clearSearchResults(model as SearchViewModel)
            }
            HOME -> {
                super.onError(e)
                (model as HomeDataViewModel).loadState.setValue(LoadMoreStatus.Fail)
            }
            SUBSCRIBE -> {
                super.onError(e)
                (model as SubscribeViewModel).booleanEvent.setValue(false)
            }
            else -> super.onError(e)
        }
    }

    override fun onLogError(e: Exception?, data: Any?) {
        when (kind) {
            HOME -> {
                val userParams = data as List<*>
                super.onLogError(e, userParams)
                // The parameter list is serialised to JSON with a fresh Gson instance so it can be
                // logged as one string.
                val params = Gson().toJson(userParams)
                Analytics2.instance.logRequestErrorUI(
                    "接口报错", "home_more", e?.message, params, "", e,
                    "home_error"
                )
            }
            else -> super.onLogError(e, data)
        }
    }

    /**
     * Each kind casts data to the payload type it expects; a different type throws before any
     * state changes.
     */
    override fun onRequestSuccess(data: Any?) {
        when (kind) {
            PROFILE -> {
                val body = data as ProfileSetBean
                (model as ProfileViewModel).profileSet.setValue(body)
            }
            SUBSCRIBE -> {
                data as String
                (model as SubscribeViewModel).booleanEvent.setValue(true)
                (model as SubscribeViewModel).loadSubscribeGear()
                (model as SubscribeViewModel).loadUserSubscribe()
            }
            WELFARE -> {
                data as String
                // Removes the stored reward-ad record for the SignSuccess scene, keyed by that
                // enum constant's ordinal.
                DatabaseService.Holder.instance.deleteRewardAd(RewardAdScene.SignSuccess.ordinal)
                (model as WelfareViewModel).refreshEvent.call()
                (model as WelfareViewModel).loadUserInfo(false)
                val text = DisplayTextUtils.getString(R.string.receive_10_bonus_rewards)
                // The text is formatted with no arguments, and then every "10" in it becomes "20":
                // for example, a text such as "Get 10 bonus" is shown as "Get 20 bonus". The 20
                // matches the amount logged below.
                val str = String.format(Locale.US, text)
                CustomToast(0).also {
                    it.showLong(str.replace("10", "20"))
                    it.show()
                }
                AnalyticsEvents.logEarnVirtualCurrency(20, "bonus")
            }
            HOME -> {
                val data1 = data as List<DiscoverBean>
                for (item in data1) {
                    // Every item of the page is given order 3 and recommend id 1 before it is
                    // wrapped.
                    item.setOrder(3)
                    item.setRecommendId(1)
                }
                val e = ArrayList<DiscoverBean>()
                // Only an empty page ends load-more; any non-empty page, however short, is marked
                // Complete.
                if (data1.isEmpty()) {
                    (model as HomeDataViewModel).loadState.setValue(LoadMoreStatus.End)
                } else {
                    (model as HomeDataViewModel).loadState.setValue(LoadMoreStatus.Complete)
                }
                e.addAll(data1)
                val data2 = AdapterDataEntity<com.alrera.kalostv.pojo.MultiItemEntity>()
                data2.data = e
                // The index is derived from pageState before the increment below. For example,
                // pageState 2 emits pageIndex 3 and then stores 3, so the emitted index equals the
                // new pageState.
                data2.pageIndex = (model as HomeDataViewModel).pageState + 1
                (model as HomeDataViewModel).sectionData.setValue(data2)
                (model as HomeDataViewModel).pageState = (model as HomeDataViewModel).pageState + 1
            }
            SEARCH -> {
                data as List<DiscoverBean>
                val eHistoryData = AdapterDataEntity<DiscoverBean>()
                eHistoryData.data = data
                // The index sent is the value before the increment below: pageIndex 1 is emitted
                // as 1 and then becomes 2.
                eHistoryData.pageIndex = (model as SearchViewModel).pageIndex
                (model as SearchViewModel).searchResult.postValue(eHistoryData)
                // Fewer than 10 results is taken as the last page; 10 or more keeps load-more
                // open.
                if (data.size < 10) {
                    (model as SearchViewModel).loadMoreStatus.setValue(LoadMoreStatus.End)
                } else {
                    (model as SearchViewModel).loadMoreStatus.setValue(LoadMoreStatus.Complete)
                }
                (model as SearchViewModel).pageIndex = ((model as SearchViewModel).pageIndex + 1)
                if (data.isNotEmpty()) {
                    val sb = StringBuilder()
                    for (i in data) {
                        // Every id is followed by a comma, so ids 4 and 9 give "4,9," with a
                        // trailing comma.
                        sb.append(i.id).append(",")
                    }
                    val map = HashMap<String, Any>()
                    map["module_recommend_id"] = 2
                    map["video_ids"] = sb.toString()
                    EventLogger.logDisplay(SearchFragment::class.java, map)
                }
            }
            FAVORITE -> {
                // For FAVORITE, the fetched user is stored on the view model with no event
                // emitted.
                data as User
                (model as FavoriteVideoViewModel).currentUser = data
            }
            else -> {
                // This branch handles the history kind and any value from 6 up or below 0. It
                // shows a centred removal toast and then reloads the history list.
                data as String
                CustomToast(0).also {
                    it.showWithBackground(-1291845632, DisplayTextUtils.getString(R.string.remove_successfully))
                    it.toast.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }
                (model as VideoHistoryViewModel).fetchHistoryData()
            }
        }
    }

    /**
     * There is no constant for the history kind, so it is selected by falling through every
     * branch.
     */
    companion object {
        private const val PROFILE = 0
        private const val SUBSCRIBE = 1
        private const val WELFARE = 2
        private const val HOME = 3
        private const val SEARCH = 4
        private const val FAVORITE = 5
    }
}
