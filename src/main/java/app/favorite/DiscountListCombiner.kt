/*
 * Merges a favorites list with a discount episode fetched alongside it, updating a
 * FavoriteViewModel's list, countdown and live data, and tests whether either home promotion has
 * not yet ended. apply needs model to be a FavoriteViewModel and test needs a HomeViewModel;
 * otherwise the cast throws.
 */
package app.favorite


import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.video.EpisodeFavBean

import app.home.HomeViewModel
import app.loadmore.LoadMoreStatus
import app.dispatch.BundleFactory

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate

import java.util.Collections

open class DiscountListCombiner : BiFunction<List<EpisodeFavBean>, EpisodeFavBean, Boolean>,
    Predicate<Long> {
    var model: Any? = null

    constructor(model: BaseViewModel?) {
        this.model = model
    }

    constructor(name: String?) {
        this.model = BundleFactory.concatTwo("UnityScar",name)
    }

    constructor()
    override fun apply(episodes: List<EpisodeFavBean>, episodeFav: EpisodeFavBean): Boolean {
        // The list is changed in place (marked, extended and reordered), so the caller's list
        // changes too.
        val videos = episodes as MutableList<EpisodeFavBean>
        val discountInfo = episodeFav as EpisodeFavBean?
        val viewModel = model as FavoriteViewModel
        if (true == viewModel.loadingLiveData.value) {
            for (v in videos) {
                v.checked.set(1)
            }
        }
            // A null loading value fails both checks, so nothing is marked and no footer item of
            // type 2 is added.
            if (videos.isNotEmpty() && false == viewModel.loadingLiveData.value) {
            val bean = EpisodeFavBean()
            bean.itemType = 2
            videos.add(bean)
        }
        // A discount with videoId 0 counts as no discount, and user info loads straight away.
        if (discountInfo != null && discountInfo.videoId != 0) {
            if (null == discountInfo.isShowDiscountPop || discountInfo.isShowDiscountPop?.toInt() != 1) {
                // Start and end are in seconds, so start 100 and end 3700 give 3,600,000 ms, and
                // the end stamp is set one hour from now rather than at an absolute time.
                val offset=(discountInfo.discountEndTime-discountInfo.discountStartTime)*1000
                discountInfo.discountEndTimeStamp=System.currentTimeMillis()+offset
                val timestamp = discountInfo.discountEndTimeStamp
                // The old timer is cancelled first so that two timers never tick on the same view
                // model.
                viewModel.countDownTimer?.cancel()
                viewModel.countDownTimer = null
                viewModel.remainingMillis =
                    timestamp - System.currentTimeMillis()
                viewModel.countDownTimer = ModelCountdownTimer(
                    viewModel, viewModel.remainingMillis, 1
                ).start()
                // The first item with a matching videoId gets the corner mark and time; the swap
                // puts the former first item at index i.
                var i = -1
                for ((k,v) in videos.withIndex()) {
                    if (v.videoId== discountInfo.videoId){
                        i=k
                        break
                    }
                }
                if (i != -1) {
                    videos[i].cornerMark = discountInfo.cornerMark
                    viewModel.formatTime(discountInfo.discountEndTimeStamp - System.currentTimeMillis())
                    videos[i].hour = viewModel.hourText
                    videos[i].minute = viewModel.minuteText
                    videos[i].second = viewModel.secondText
                    // 将折扣剧集移到列表首位
                    Collections.swap(videos, 0, i);
                }
                viewModel.loadUserInfo()
            }else{
                viewModel.selectedEvent.postValue(discountInfo)
            }
        } else {
            viewModel.loadUserInfo()
        }
        val entity = AdapterDataEntity<EpisodeFavBean>()
        entity.data = videos
        entity.pageIndex = 1
        viewModel.episodeFavList = videos
        val currentEntity = viewModel.episodeListData.value

            // On the first load or an empty list the entity is set at once, which LiveData allows
            // only on the main thread; otherwise the list is posted.
            if (currentEntity == null || videos.isEmpty()) {
                viewModel.episodeListData.value = entity
                viewModel.stateLiveData.value =
                    LoadMoreStatus.Complete
            } else {
                viewModel.favVideosLiveData.postValue(videos)
            }

        return true
    }

    override fun test(it: Long): Boolean {
        val viewModel = model as HomeViewModel
        // Times are in seconds, and "> -1" means the end is not yet past: end 1000 at now 1000
        // gives 0, true; at now 1001, false.
        return viewModel.discoverEndTime - System.currentTimeMillis() / 1000 > -1L || viewModel.freeEndTime - System.currentTimeMillis() / 1000 > -1L
    }
}
