/*
 * Backs a video detail page. Each of three methods fires one API request and publishes the parsed
 * response into a LiveData, while the ActionTrigger fields pass tag and item events to the
 * handlers given at construction. Every request's Disposable goes through addSubscribe, so the
 * base view model owns it. loadVideoInfo delivers its result with postValue, while the other two
 * use setValue, so their callbacks must run on the main thread.
 */
package app.video.player

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.callbacks.AdRevenueHandler
import app.dispatch2.CallbackDispatcher
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import io.reactivex.rxjava3.disposables.Disposable
import command.ActionTrigger
import command.ItemClickEvent
import state.DefaultStateProvider

class VideoDetailViewModel : BaseViewModel {

    var language: String = ""
    val episodesLiveData: MutableLiveData<List<EpisodeInfoBean>> = MutableLiveData()
    var repository: ((Any?) -> Any?)? = null
    val discoverLiveData: MutableLiveData<List<DiscoverBean>> = MutableLiveData()
    val titleLiveData: MutableLiveData<String> = MutableLiveData()
    val tagTrigger: ActionTrigger<ForYouTagBean> =
        ActionTrigger(CallbackDispatcher(this, 24))
    val statusLiveData: MutableLiveData<ItemClickEvent> = MutableLiveData()
    val eventTrigger: ActionTrigger<ItemClickEvent> =
        ActionTrigger<ItemClickEvent>(AdRevenueHandler(this, 26))
    val stateTrigger: ActionTrigger<ItemClickEvent> =
        ActionTrigger<ItemClickEvent>(DefaultStateProvider(0))
    val videoInfoLiveData: MutableLiveData<VideoInfoBean> = MutableLiveData()
    var playbackSpeed: Float = 0f

    /** The names the detail page's binding (ForYouFragmentBindingImpl) reads. */
    @JvmField
    val coverUrl: MutableLiveData<String> = titleLiveData
    @JvmField
    val tagState: ActionTrigger<ForYouTagBean> = tagTrigger
    @JvmField
    val listState: ActionTrigger<ItemClickEvent> = stateTrigger
    @JvmField
    val itemState: ActionTrigger<ItemClickEvent> = eventTrigger

    constructor() : super()

    fun loadModuleRecommend() {
        com.alrera.kalostv.api.ApiServices.getInstance()
            .getModuleRecommend(24)
            .subscribe(object : com.alrera.kalostv.api.observer.HttpObserver<Any>() {
                override fun onRequestSuccess(response: Any?) {
                    // The cast only checks that the response is a List. Element types are not
                    // checked until an observer reads them.
                    discoverLiveData.setValue(response as List<DiscoverBean>)
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }
            })
    }

    fun loadEpisodesList(seriesId: Int) {
        Log.d("time_getEpisodesList", "0")
        com.alrera.kalostv.api.ApiServices.getInstance()
            .getEpisodesList(seriesId)
            .subscribe(object : com.alrera.kalostv.api.observer.HttpObserver<Any>() {
                // The empty body leaves episodesLiveData unchanged when the video does not exist,
                // so observers get no update for that case.
                override fun notExistVideo(response: Any?) {
                }

                override fun onRequestSuccess(response: Any?) {
                    episodesLiveData.setValue(response as List<EpisodeInfoBean>)
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }
            })
    }

    fun loadVideoInfo(videoId: Int) {
        com.alrera.kalostv.api.ApiServices.getInstance()
            .getVideoInfo(videoId)
            .subscribe(object : com.alrera.kalostv.api.observer.HttpObserver<Any>() {
                override fun onRequestSuccess(response: Any?) {
                    // A null response is accepted and posted as null, so observers of
                    // videoInfoLiveData must handle a null VideoInfoBean.
                    val infoBean: VideoInfoBean? = response as VideoInfoBean?
                    videoInfoLiveData.postValue(infoBean)
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }
            })
    }
}
