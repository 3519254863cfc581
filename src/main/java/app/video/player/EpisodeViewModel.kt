/*
 * Holds the player screen's episode state and requests a playable URL for one episode, then routes
 * the result into one of two LiveData streams. loadEpisodesUrl picks the current or next episode
 * id by mode and calls the API. On success it compares the returned video id with forYouVideo to
 * choose between currentEpisodeLiveData and relatedEpisodeLiveData. The subscription goes to
 * addSubscribe, so the base view model owns its disposal.
 */
package app.video.player

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.App
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.foryou.ForYouBean
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.Disposable

class EpisodeViewModel : BaseViewModel {

    val refreshTrigger: MutableLiveData<Void> = MutableLiveData()
    var currentEpisodeId: Int = 0
    var lastPosition: Int = -1
    val episodeLiveData: MutableLiveData<EpisodesContent> = MutableLiveData()
    var pendingVideoIndex: Int = 0
    var pendingUnlock: Boolean = false
    var selectedVideoId: Int? = 0
    var episodeCount: Int = 0
    val currentEpisodeLiveData: MutableLiveData<EpisodesContent> = MutableLiveData()
    val relatedEpisodeLiveData: MutableLiveData<EpisodesContent> = MutableLiveData()
    val episodes: ArrayList<EpisodesContent> = ArrayList()
    val singleEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    var autoPlay: Boolean = false
    var forYouVideo: ForYouVideoBean? = null
    val forYouEvent: SingleLiveEvent<ForYouBean> = SingleLiveEvent()

    constructor() : super() {
        MutableLiveData<Any?>()
        SingleLiveEvent<Any?>()
        AppUtils.getApp() as App
    }

    fun loadEpisodesUrl(
        videoId: Int?,
        item: EpisodesContent?,
        mode: Int
    ) {
        // Mode 2 asks for the following episode, so its id comes from nextEpisodesId; any other
        // mode uses the item's own episodesId.
        val episodesId: Int? = if (mode == 2) {
            item?.nextEpisodesId
        } else {
            item?.episodesId
        }
        // Any of these ends the call without a request: missing ids, a zero video id or a
        // non-positive episode id. item must be non-null because mode 1 writes back into it.
        if (item == null || episodesId == null || videoId == null || videoId == 0 || episodesId <= 0) {
            return
        }
        com.alrera.kalostv.api.ApiServices.getInstance()
            .getEpisodesUrl(videoId, episodesId)
            .subscribe(object : com.alrera.kalostv.api.observer.HttpObserver<Any>() {
                override fun onRequestSuccess(response: Any?) {
                    val content = response as EpisodesContent
                    // Mode 2 flags the result with setBuy(1). Mode 1 copies the result into the
                    // caller's item and calls saveForeverM3U8 on it. Other modes change neither.
                    if (mode == 2) {
                        content.setBuy(1)
                    } else if (mode == 1) {
                        item.setUrlValue(content)
                        item.saveForeverM3U8()
                    }
                    val currentVideoId = forYouVideo?.videoId
                    // A result for forYouVideo's video goes to currentEpisodeLiveData, unless it
                    // is the same episode forYouVideo already holds, which is dropped. Results for
                    // any other video, including every result while forYouVideo is null, go to
                    // relatedEpisodeLiveData.
                    if (currentVideoId != null && content.videoId == currentVideoId) {
                        val currentEpisodesId = forYouVideo?.videoEpisodes?.episodesId
                        if (currentEpisodesId != null && content.episodesId == currentEpisodesId) {
                            return
                        }
                        currentEpisodeLiveData.setValue(content)
                    } else {
                        relatedEpisodeLiveData.setValue(content)
                    }
                }

                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }
            })
    }
}
