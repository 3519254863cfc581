/*
 * Holds the episode player's state and makes the network calls behind it, publishing each result
 * through LiveData or single-fire events that the screen observes. loadEpisodesList fetches a
 * series' episode list and routes it by EpisodesGetReason to one of several LiveData. loadEpisodes
 * fetches one episode's playable content and routes it by comparing the requested index with
 * currentIndex. loadRecommend chains into both: once recommendations arrive it fetches the first
 * one's list, whose first episode then arrives as recommendation content. Callers set videoId,
 * currentIndex and episodeList before these calls, because the callbacks read them only when
 * responses arrive.
 */
package app.episodes

import androidx.lifecycle.MutableLiveData
import analytics2.Analytics2
import analytics2.AppConfig
import app.util2.BoundedIntStack
import app.util2.CustomToast
import app.util2.SubscriptionCache
import app.video.player.SharedTransitionState
import app.web.layout.ActivityUtils
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.RechargeVipExperimentType
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.video.BuyEpisodeBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.Disposable

class EpisodeViewModel : BaseViewModel() {
    var vipEnabled: Boolean = false
    var hasNextPage = false

    // ========== 播放相关公用状态 ==========
    var playerState: BoundedIntStack? = null
    var currentContent: EpisodesContent? = null
    var videoPosition: Int = 0
    var selectedIndex: Int = 0
    var sourceType: Int = 0

    /**
     * -1 means no page is selected yet. loadEpisodes reads this when a response arrives, not when
     * the request starts. With currentIndex 3, a response for index 3 goes to selectedContentData,
     * one for index 4 goes to nextContentData, and any other index is dropped.
     */
    var currentIndex = -1

    var videoId: Int = 0

    var autoPlay: Boolean = false

    var title: String = ""

    /**
     * The page list that prefetchNext and refreshCurrentEpisode index with currentIndex.
     */
    val episodeList = ArrayList<EpisodesContent>()
    val closeEvent = SingleLiveEvent<Void>()
    val videoInfoData = MutableLiveData<VideoInfoBean>()

    /** 强制刷新剧集数据 */
    val refreshEvent = SingleLiveEvent<Void>()

    /** 继续播放 */
    val continuePlayEvent = MutableLiveData(false)

    /** 点击上传分享 */
    fun uploadShare() {
        // The response is ignored; only the subscription is registered through addSubscribe.
        ApiServices.getInstance().uploadShareInfo(videoId, 2).subscribe(object : HttpObserver<String>() {
            override fun addDispose(d: Disposable?) = addSubscribe(d)
            override fun onRequestSuccess(t: String?) = Unit
        })
    }

    /** 解析剧集数据 */
    val episodeListData = MutableLiveData<List<EpisodeInfoBean>>()

    val moreEpisodesData = MutableLiveData<List<EpisodeInfoBean>>()

    val episodeBatchData = MutableLiveData<List<EpisodeInfoBean>>()


    val shelfEpisodesData = MutableLiveData<List<EpisodeInfoBean>>()

    /** 当前选中的剧集数据 */
    val selectedContentData = MutableLiveData<EpisodesContent>()

    /** 下一集的视频数据 */
    val nextContentData = MutableLiveData<EpisodesContent>()

    /** 推荐剧集数据 */
    val recommendContentData = MutableLiveData<EpisodesContent>()

    /** 当前集数据 */
    val currentContentData = MutableLiveData<EpisodesContent>()

    /** 当前集 是否能播放 */
    var canPlay = true

    /** 刷新推荐视频数据 */
    val recommendRefreshData = MutableLiveData<Void>()

    /** 当前视频不存在或下架 */
    val noVideoEvent = MutableLiveData<Void>()

    /** 请求过快 */
    val fastRequestEvent = MutableLiveData<Void>()

    /** 解锁广告事件 */
    val unlockAdEvent = SingleLiveEvent<UnlockEpisodesAdBean>()

    val pendingPlayEvent =
        MutableLiveData<Void>()

    /** 当前播放进度 */
    val progressEvent = SingleLiveEvent<Float>()

    /** 请求 Fragment 重新刷新布局数据 */
    val reloadEvent = SingleLiveEvent<Void>()

    val batchUnlockEvent = SingleLiveEvent<UnlockEpisodesAdBean>()

    /** 解析推荐数据 */
    val recommendData = MutableLiveData<List<DiscoverBean>>()

    /**
     * recommendState uses these three values plus 0 for idle, which has no constant.
     */
    val stateLoading = 1
    val stateLoaded = 2
    val stateFailed = 3

    /** 推荐短剧加载状态 */
    var recommendState = 0

    var vipExperimentValue: Int

    init {
        val type = RechargeVipExperimentType.VIPEp1
        vipExperimentValue = 50
    }


    /**
     * Requests start only from idle (0) or failed (3). While loading or after a success, repeated
     * calls return at once, so recommendations load successfully at most once per view model
     * instance.
     */
    fun loadRecommend() {
        // 状态为空闲 或 失败时，允许加载
        if (recommendState != 0 && recommendState != stateFailed) return
        SubscriptionCache.logDebug("RecommendOperaEnd", "发起请求: ")

        // Set before the request goes out, so a second call made while this one is in flight
        // returns early.
        recommendState = stateLoading // 锁定

        ApiServices.getInstance().getModuleRecommend(10, videoId)
            .subscribe(object : HttpObserver<List<DiscoverBean>>() {
                override fun addDispose(d: Disposable) = addSubscribe(d)

                override fun onError(e: Throwable) {
                    // Marked failed before base handling, so the next loadRecommend call can
                    // retry.
                    recommendState = stateFailed // 标记失败，下次重试
                    super.onError(e)
                }

                override fun onRequestSuccess(data: List<DiscoverBean>?) {
                    recommendState = stateLoaded
                    recommendData.value = data
                    // 自动加载第一个推荐视频的剧集列表
                    val firstId = data?.getOrNull(0)?.getId()

                    // A missing first item or an id of 0 counts as no recommendation, and no list
                    // is fetched.
                    if (firstId != null && firstId != 0) {
                        loadEpisodesList(EpisodesGetReason.ChangeVideoEndRecommend, firstId)
                    }
                }
            })
    }

    /**
     * 获取剧集的视频地址数据
     * @param viewPagerData
     * @param index
     */
    fun loadEpisodes(
        viewPagerData: List<EpisodesContent>,
        index: Int,
        toPlay: Boolean,
        episodesGetReason: EpisodesGetReason
    ) {
        // Only the upper bound is checked, so callers must pass an index of 0 or more.
        if (index > viewPagerData.size - 1) return
        val data = viewPagerData[index]
        // isContinue holds the stored isBuy only when toPlay is set. The request flag below is 1
        // only when toPlay is true and isBuy is 1; with toPlay false it is always 0.
        val isContinue = when (toPlay) {
            true -> {
                data.isBuy
            }
            else -> null
        }

        SubscriptionCache.logDebug(
            "getEpisodesContent", "toPlay：$toPlay   episodesId:${data.episodesId}"
        )
        // Entries with videoId 0 are skipped without a request or any event.
        if (data.videoId == 0) return

        ApiServices.getInstance()
            .getEpisodesContent(data.videoId, data.episodesId, if (isContinue == 1) 1 else 0)
            .subscribe(object : HttpObserver<EpisodesContent>() {
                override fun addDispose(disposable: Disposable?) = addSubscribe(disposable)

                override fun onRequestSuccess(data: EpisodesContent) {
                    SubscriptionCache.logDebug("getEpisodesContent", data.toString())
                    // Content that arrives through the success path is marked bought locally;
                    // content that is not bought arrives through notBuyVideo instead.
                    data.isBuy = 1

                    // Recommendation content skips the index checks, because its index belongs to
                    // another series and has nothing to do with currentIndex.
                    if (episodesGetReason == EpisodesGetReason.ChangeVideoEndRecommend){
                        recommendContentData.value = data
                        return
                    }

                    // The two checks are independent, but an index cannot equal both values, so at
                    // most one publish happens per response.
                    if (index == currentIndex) {
                        updateVipState(this@EpisodeViewModel, data)
                        selectedContentData.value = data
                    }

                    if (index == currentIndex + 1) {
                        nextContentData.value = data
                    }
                }

                override fun notBuyVideo(data: Any?) {
                    val myData = data as EpisodesContent

                    if (index == currentIndex) {
                        // Writes the server content into the page's entry, so later reads of
                        // viewPagerData at this index see it.
                        viewPagerData[currentIndex].setValue(myData)
                        // 更新全局 VIP 状态
                        updateVipState(this@EpisodeViewModel, myData)
                        // 标记当前集正在使用广告播放
                        myData.isContinueShowAd = true
                        // 发一个事件去更新当前页数据
                        currentContentData.postValue(myData)
                    }

                    if (index == currentIndex + 1) {
                        nextContentData.value = myData
                    }
                }

                override fun fastRequest(data: Any?) {
                    // Void events carry null as their only value.
                    fastRequestEvent.value = null
                }

                override fun notExistVideo(data: Any?) {
                    // Here a missing series only shows a toast. The same case in loadEpisodesList
                    // fires noVideoEvent instead.
                    val toast = CustomToast(0)
                    toast.showMessage(
                        ActivityUtils.getAppContext()
                            .getString(R.string.The_drama_has_not)
                    )
                    toast.show()
                }

                override fun onLogError(e: Exception, bean: EpisodesContent) {
                    super.onLogError(e, bean)
                    // The request bean is serialized to JSON and attached to the error log entry.
                    val gson = Gson().toJson(bean)
                    Analytics2.ProducerHolder
                        .instance.logRequestErrorUI(
                            "接口报错",
                            "player_getUrl",
                            e.message,
                            gson,
                            "",
                            e,
                            "player_error"
                        )
                }

                override fun showError(errorMsg: String?) {
                    super.showError(errorMsg)
                    // Every error shown here also fires recommendRefreshData, which is exposed as
                    // errorState.
                    recommendRefreshData.value = null
                    SubscriptionCache.logDebug("layoutError_visible", "content")

                }
            })
    }

    /**
     * 切换请求播放列表数据并进行刷新
     */
    fun loadEpisodesList(isBatch: EpisodesGetReason, targetVideoId: Int) {
        ApiServices.getInstance().getEpisodesList(targetVideoId)
            .subscribe(object : HttpObserver<List<EpisodeInfoBean>>() {
                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

                override fun notExistVideo(t: Any?) {
                    // 当前视频不存在或下架时的操作
                    noVideoEvent.value = null
                }

                override fun onRequestSuccess(data: List<EpisodeInfoBean>) {
                    // BatchUnlock and ChangeAfterAttribution both publish to moreEpisodesData, and
                    // ChangeAccount publishes to shelfEpisodesData. Every other reason, None
                    // included, goes to episodeListData.
                    when (isBatch) {
                        EpisodesGetReason.BatchUnlock -> {
                            moreEpisodesData.value = data
                        }

                        EpisodesGetReason.ChangeAfterAttribution -> {
                            moreEpisodesData.value = data
                        }

                        EpisodesGetReason.ChangeAccount -> {
                            shelfEpisodesData.value = data
                        }

                        EpisodesGetReason.ChangeVideoEndRecommend -> {
                            // 推荐播放从拿到的视频列表数据中取第一集并请求播放
                            SharedTransitionState.cachedList = data

                            data.getOrNull(0)?.lists?.let {
                                // Index 0 with toPlay false, so the request flag is 0, and the
                                // reason routes the result to recommendContentData.
                                loadEpisodes(it, 0, false, EpisodesGetReason.ChangeVideoEndRecommend)
                            }
                        }

                        else -> {
                            this@EpisodeViewModel.episodeListData.value = data
                        }
                    }
                }
            })
    }

    /**
     * 当前集刷新数据
     */
    fun refreshCurrentEpisode() {
        try {
            // With no current content nothing happens. Bought or ad-backed content does not need
            // the unlock panel published again.
            val content = currentContent ?: return
            if (content.isBuy == 1 || content.isAd()) return

            // Reads episodeList at currentIndex rather than currentContent. An out-of-range index,
            // such as the initial -1, throws, and the handler below only prints the trace.
            currentContentData.value = episodeList[currentIndex]
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /** 加载视频详情 */
    fun loadVideoInfo() {
        ApiServices.getInstance().getVideoInfo(videoId)
            .subscribe(object : HttpObserver<VideoInfoBean>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: VideoInfoBean?) {
                    // postValue, so the update may be delivered after this callback returns.
                    videoInfoData.postValue(data)
                }
            })
    }

    var attributionCode = 0

    var autoAddShelf = 0

    /** 请求归因口令 */
    fun requestAttribution() {
        ApiServices.getInstance().passwordAttribution(attributionCode)
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

                // A successful response is discarded.
                override fun onRequestSuccess(data: String?) {
                }
            })
    }


    /** 重置自动加书架配置 */
    fun resetAutoAddShelf() {
        autoAddShelf = 0
    }

    /** 读取自动加书架配置 **/
    fun loadAutoAddShelf() {
        // A null config or field gives 0, which disables automatic shelf adding.
        val config: AppOpenAdConfig? = (AppUtils.getApp() as App).appOpenAdConfig
        autoAddShelf = config?.autoAddShelf ?: 0
        if (autoAddShelf != 0) {
            // With autoAddShelf 3 the stack gets capacity 4. With 0, an existing playerState is
            // left untouched.
            playerState = BoundedIntStack(autoAddShelf + 1)
        }
    }

    /**
     * Each alias below returns the very same object as its backing field, so observers registered
     * under either name see the same updates.
     */
    val videoList: ArrayList<EpisodesContent>
        get() = episodeList
    val videoInfo: MutableLiveData<VideoInfoBean>
        get() = videoInfoData
    /** Bought content of the current page, ready to play. */
    val episodeContent: MutableLiveData<EpisodesContent>
        get() = selectedContentData
    val nextEpisodeContent: MutableLiveData<EpisodesContent>
        get() = nextContentData
    /** Not-bought content of the current page: the unlock panel. */
    val lockedEpisodeContent: MutableLiveData<EpisodesContent>
        get() = currentContentData
    val episodeListResult: MutableLiveData<List<EpisodeInfoBean>>
        get() = episodeListData
    val batchUnlockResult: MutableLiveData<List<EpisodeInfoBean>>
        get() = moreEpisodesData
    val adUnlockResult: SingleLiveEvent<UnlockEpisodesAdBean>
        get() = unlockAdEvent
    val recommendList: MutableLiveData<List<DiscoverBean>>
        get() = recommendData
    val errorState: MutableLiveData<Void>
        get() = recommendRefreshData
    /**
     * Reads and writes go straight to autoAddShelf, so loadAutoAddShelf and resetAutoAddShelf
     * change this value too.
     */
    var autoShelfCount: Int
        get() = autoAddShelf
        set(value) {
            autoAddShelf = value
        }
    var passwordAttrLinkId: Int
        get() = attributionCode
        set(value) {
            attributionCode = value
        }

    var episodeId = 0
    var recommendId = 0
    var recommendType = ""
    var playCount = 0
    var speedPopupOffset = 0
    var isUnlockShowing = false
    var isLock = false
    var isLastEpisode = false
    var needPreloadNext = true
    var needCheckVipExpired = false
    /**
     * Playback speed starts at 1.0.
     */
    val speed = MutableLiveData(1.0f)
    val loadingState = MutableLiveData<Boolean>()
    val playState = MutableLiveData<Boolean>()
    val collectResult = MutableLiveData<Boolean>()
    val coinUnlockResult = SingleLiveEvent<BuyEpisodeBean>()
    val unlockFailEvent = SingleLiveEvent<Void>()
    val unlockAdResult = SingleLiveEvent<UnlockEpisodesAdBean>()
    val weekVipResult = SingleLiveEvent<Void>()
    val likeResult = SingleLiveEvent<Any>()
    val jumpEpisodeEvent = SingleLiveEvent<Int>()

    fun initialize() {
        loadAutoAddShelf()
    }

    fun initData() {
        loadVideoInfo()
    }

    /**
     * Returns the playback counters to their starting values so a new series starts with
     * preloading enabled.
     */
    fun resetPlayState() {
        playCount = 0
        isLastEpisode = false
        needPreloadNext = true
    }

    fun requestEpisodes(reason: EpisodesGetReason, videoId: Int) {
        loadEpisodesList(reason, videoId)
    }

    fun loadEpisode(list: List<EpisodesContent>, index: Int, toPlay: Boolean) {
        loadEpisodes(list, index, toPlay, EpisodesGetReason.None)
    }

    /**
     * With 5 episodes, currentIndex 3 gives 4 <= 4, which is true, and currentIndex 4 gives false.
     * With currentIndex -1 and a non-empty list it is true, and the prefetch then targets index 0.
     */
    fun canPrefetchNext(): Boolean = currentIndex + 1 <= episodeList.size - 1

    fun prefetchNext() {
        // The response arrives as index currentIndex + 1, so it is published through
        // nextContentData.
        if (canPrefetchNext()) loadEpisodes(episodeList, currentIndex + 1, false, EpisodesGetReason.None)
    }

    fun reportShare() {
        uploadShare()
    }

    /** The series was added to My List automatically: no second automatic add. */
    fun reportAutoAddShelf() {
        resetAutoAddShelf()
    }

    /** Unlocks the current episode with coins; too few coins (-204) says so and ends in unlockFailEvent. */
    fun requestUnlock() {
        // The content is captured here, so the success callback marks this same object bought even
        // if currentContent changes meanwhile.
        val content = currentContent ?: return
        // doFinally posts false once the request ends, whether it succeeds, fails or is disposed.
        loadingState.value = true
        ApiServices.getInstance().buyEpisodes(videoId, content.episodesId)
            .doFinally { loadingState.postValue(false) }
            .subscribe(object : HttpObserver<BuyEpisodeBean>() {
                override fun addDispose(d: Disposable?) = addSubscribe(d)

                override fun onRequestSuccess(data: BuyEpisodeBean) {
                    // Marking the captured content bought makes refreshCurrentEpisode skip it
                    // afterwards.
                    content.isBuy = 1
                    coinUnlockResult.value = data
                }

                override fun notEnough(data: Any?) {
                    // This callback only shows the toast; it fires no event itself.
                    CustomToast(0).apply { setMessage(R.string.lite_not_enough_coins) }.show()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Fires after the base class has handled the error.
                    unlockFailEvent.call()
                }
            })
    }

    companion object {
        @JvmStatic
        fun loadEpisodesDefault(
            viewModel: EpisodeViewModel,
            viewPagerData: ArrayList<EpisodesContent>,
            index: Int,
            toPlay: Boolean
        ) {
            // Behaves the same as loadEpisode. @JvmStatic lets Java callers use it without the
            // Companion reference.
            viewModel.loadEpisodes(viewPagerData, index, toPlay, EpisodesGetReason.None)
        }

        /**
         * 更新全局 VIP 状态的公共方法，供 Dialog 等外部组件调用
         */
        @JvmStatic
        fun updateVipState(viewModel: EpisodeViewModel, content: EpisodesContent?) {
            // Null content leaves the flag unchanged. A null vipExpireTime counts as 0, so the
            // flag is true only for a positive expiry time.
            if (content != null) {
                AppConfig.isSplashShown = (content.vipExpireTime ?: 0L) > 0L
            }
        }
    }
}
