/*
 * Routes the outcome of one HTTP call back into one of several view models, chosen by the integer
 * from. addDispose registers the subscription with the matching view model, and onRequestSuccess
 * casts the payload to the type that code expects and updates that view model's LiveData or
 * triggers its follow-up loads. onError and onLogError add extra handling only for the home
 * load-more code 4 and otherwise defer to HttpObserver. from and the view model's concrete class
 * must agree, because every branch casts without checking. Any from outside 0–7 is treated as a
 * NotificationListViewModel.
 */
package app.ui.common

import analytics.EventLogger
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import app.episodes.EpisodeViewModel
import app.favorite.FavoriteViewModel
import app.favorites.FavoriteVideoViewModel
import app.history2.VideoHistoryViewModel
import app.home.HomeViewModel
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.pojo.JobBean
import app.notification.NotificationListViewModel
import com.google.gson.Gson
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.SigninResultBean
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.pojo.MultiItemEntity
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.ui.search.SearchViewModel
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import welfare.WelfareViewModel

/**
 * The from codes are 0 profile jobs, 1 favorites, 2 welfare sign-in, 3 search discover list, 4
 * home load-more page, 5 favorite videos, 6 history popup, 7 episodes and anything else
 * notification list.
 */
class ViewModelHttpObserver(val viewModel: BaseViewModel, val from: Int) : HttpObserver<Any>() {
    /**
     * Each branch calls addSubscribe on the concrete type, so a mismatched from throws
     * ClassCastException as soon as the call subscribes, before any result arrives.
     */
    override fun addDispose(d: Disposable) {
        when (from) {
            0->{
                (viewModel as ProfileViewModel).addSubscribe(d)
            }
            1->{
                (viewModel as FavoriteViewModel).addSubscribe(d)
            }
            2->{
                (viewModel as WelfareViewModel).addSubscribe(d)
            }
            3->{
                (viewModel as SearchViewModel).addSubscribe(d)
            }
            4->{
                (viewModel as HomeViewModel).addSubscribe(d)
            }
            5->{
                (viewModel as FavoriteVideoViewModel).addSubscribe(d)
            }
            6->{
                (viewModel as VideoHistoryViewModel).addSubscribe(d)
            }
            7->{
                (viewModel as EpisodeViewModel).addSubscribe(d)
            }
            else->{
                (viewModel as NotificationListViewModel).addSubscribe(d)
            }
        }
    }

    override fun  onError(e: Throwable) {
        // Base handling runs first. Only the home code additionally marks loadState as Fail, so
        // its observers see the failed page load.
        super<HttpObserver>.onError(e)
        when (from) {
            4 -> (viewModel as HomeViewModel).loadState.value = LoadMoreStatus.Fail
        }
    }

    override fun onLogError(e: Exception?, `object`: Any?) {
        when (from) {
            4 -> {
                // For home the extra object is treated as the request's list argument. It is
                // serialized with Gson and reported with home_more and home_error labels along
                // with the exception message.
                val list = `object` as List<*>?
                super.onLogError(e, list)
                val value = Gson().toJson(list)
                Analytics2.instance.logRequestErrorUI("接口报错", "home_more", e?.message, value, "", e, "home_error")
            }
            else -> super.onLogError(e, `object`)
        }
    }

    override fun onRequestSuccess(any: Any?) {
        when (from) {
            // Assigned with value rather than postValue, so this relies on results being delivered
            // on the main thread.
            0->{
                (viewModel as ProfileViewModel).jobs.value = any as List<JobBean?>?
            }
            1->{
                // The bean is never read; the cast only rejects an unexpected payload type before
                // the favorites reload and the dialog event fires.
                val collectIndexBean = any as CollectIndexBean
                (viewModel as FavoriteViewModel).let {
                    it.loadFavVideos()
                    it.showDialogEvent.call()
                }
            }
            2->{
                val signinResultBean = any as SigninResultBean
                (viewModel as WelfareViewModel).let {
                    // A successful sign-in triggers a fresh check-in info request through
                    // ProfileHttpObserver with code 1. It also posts the result event and reloads
                    // user info.
                    ApiServices.getInstance()
                        .getCheckinInfo()
                        .subscribe(ProfileHttpObserver(it, 1))
                    it.signinResultEvent.postValue(signinResultBean)
                    it.loadUserInfo(true)

                    val earnAmount = signinResultBean.subBonus + signinResultBean.subBonus
                    AnalyticsEvents.logEarnVirtualCurrency(earnAmount, "bonus")

                    EventLogger.logEventWithParams("sign_task_complete", null)
                }
            }
            3->{
                // The list is posted first, and searchEmpty is then set on the same bean objects
                // the posted list holds. A null or empty list skips the loop.
                val discoverHistory = any as List<DiscoverBean>?
                (viewModel as SearchViewModel).discoverList.postValue(discoverHistory)
                discoverHistory?.let {
                    if(it.isNotEmpty()){
                        for(bean in it){
                            bean.searchEmpty = true
                        }
                    }
                }
            }
            4->{
                val data = any as List<DiscoverBean>
                val list: MutableList<Any> = ArrayList()
                (viewModel as HomeViewModel).let {
                    for (bean in data) {
                        // Every bean fetched for the home feed is tagged with order 3 and
                        // recommendId 1 before it enters the page list.
                        bean.order = 3
                        bean.recommendId = 1
                    }
                    // An empty page reports End, and any non-empty page reports Complete.
                    val loadMoreStatus: LoadMoreStatus = if (data.isEmpty()) {
                        LoadMoreStatus.End //没有更多数据
                    } else {
                        LoadMoreStatus.Complete
                    }

                    it.loadState.value = loadMoreStatus
                    list.addAll(data)

                    var inex = 0
                    // Used only to check that at least one stagger group is still pending before
                    // scanning.
                    var videos: StaggerRankVideos? = it.staggerVideoGroups.firstOrNull { s->
                        !s.inserted
                    }

                    // Insert pending stagger groups whose position falls inside the loaded range
                    if(videos !=  null && it.staggerInsertPos > 0) {
                        // staggerInsertPos counts the items already emitted, and bean.position is
                        // an absolute index. If staggerInsertPos is 20, this page has 10 beans and
                        // a group sits at 25, the group goes in at index 5. A group at 35 exceeds
                        // 30 and stops the scan, so groups must be ordered by position. Those
                        // later groups wait for a following page. A negative offset is clamped to
                        // 0.
                        for (bean in it.staggerVideoGroups) {
                            if (!bean.inserted) {
                                if(bean.position <= data.size + it.staggerInsertPos) {
                                    bean.inserted = true
                                    list.add((bean.position - it.staggerInsertPos).coerceAtLeast(0), bean)
                                    ++inex
                                }else{
                                    break
                                }
                            }
                        }
                    }

                    // Advances the offset by the page plus any inserted groups, for example 20 +
                    // 10 beans + 1 group = 31, so the next page measures positions from the new
                    // end.
                    it.staggerInsertPos += list.size

                    val adapterDataEntity = AdapterDataEntity<MultiItemEntity?>()
                    // The Any list is handed to the adapter entity through an unchecked cast.
                    adapterDataEntity.data = list as MutableList<MultiItemEntity?>
                    // pageIndex is the page after the current pageState, which is advanced to
                    // match once the items are published.
                    adapterDataEntity.pageIndex = it.pageState + 1
                    it.itemsLiveData.value = adapterDataEntity
                    ++it.pageState
                }
            }
            5->{
                val collectIndexBean = any as CollectIndexBean
                (viewModel as FavoriteVideoViewModel).let {
                    // As in code 1, the payload is only type-checked; the favorite list reloads
                    // and the dismiss event fires.
                    it.loadFavoriteVideos()
                    it.dismissEvent.call()
                }
            }
            6->{
                // The payload is raw JSON text. itemCount is set only when is_pop equals 1. A
                // malformed body or a missing field throws JSONException, which is printed and
                // ignored.
                val json = any as String
                try {
                    val jsonObject = JSONObject(json)
                    val is_pop= jsonObject.getInt("is_pop")
                    if(is_pop == 1) (viewModel as VideoHistoryViewModel).itemCount.value = is_pop
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            7->{
                val videoBean = any as String?
            }
            else->{
                val videoBean = any as String?
            }
        }
    }
}
