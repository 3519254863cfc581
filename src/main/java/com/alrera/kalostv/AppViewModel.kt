/*
 * Acts as a shared ViewModel that sends the app's network requests and republishes their results
 * through LiveData, single-shot events and two shared flows. These requests cover likes, shelf
 * changes, view time, push records, configs, user info, task lists and splash ads. Each RxJava
 * request is subscribed with an HttpObserver whose addDispose passes its Disposable to
 * addDisposable, so onCleared can cancel whatever is still running. loadColdAdConfig stores the ad
 * config, sets global flags, preloads ads and takes taskGroup from it. It then reaches
 * getFireflyTask either directly or through refreshUserInfo with status 8. checkAdUpload sums
 * stored ad revenue records and uploads them, throttled by a timestamp kept in preferences.
 */
package com.alrera.kalostv

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.DatabaseService
import app.db.DbDispatchTask
import app.util2.CountryResolver
import app.util2.DeepLinkRouter
import app.util2.DisplayTextUtils
import app.util2.preloadCache
import app.util2.JsonUtils2
import app.util2.SpUtils
import app.util2.SpUtils2
import app.util2.SubscriptionCache
import app.util2.TaskExecutor
import app.locale.LocaleManager
import app.ads.AdStateLiveData
import app.ads.ApplovinAdManager
import app.ads.BannerAd
import app.ads.FacebookAdSequence
import app.ads.NativeAdManager
import analytics.AdType
import analytics.EventLoggerHolder
import analytics2.getAdPlatform
import analytics2.WelfareObserver
import analytics2.Analytics2
import analytics2.AppConfig
import analytics2.PopupObserver
import welfare.CallbackDispatcher
import app.update.AdSessionState
import features.FeatureRegistry
import kotlinx.coroutines.flow.MutableSharedFlow
import com.alrera.kalostv.db.entity.RewardAdHistory
import crypto.RequestSigner
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.deeplink.DeepLinkResult
import com.bytedance.applog.AppLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.api.ApiRoutes
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.SimpleHttpClient
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdUploadBean
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.FireflyTask
import com.alrera.kalostv.pojo.OpenAdStatusBean
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserExperimentBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPushRecord
import com.alrera.kalostv.pojo.UserStatusBean
import com.alrera.kalostv.pojo.VoucherExpirySoonBean
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.pojo.video.LikeIndexBean
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TimeZone

open class AppViewModel : ViewModel() {

    /**
     * Holds the last non-null map returned by getCompareConfig; it stays null until the first
     * successful response and is replaced wholesale on each later one.
     */
    public var compareConfig: Map<String, Any>? = null

    var initialized = false

    /**
     * 保存 Disposable 的集合，用于在 ViewModel 清除时取消所有未完成的请求
     */
    var disposables: CompositeDisposable? = null

    var referrerUrl: String? = null

    var referrerDetails: ReferrerDetails? = null

    /** Set once the launch attribution ran, so a later main start without a link does not repeat it. */
    var attrChecked = false


    /**
     * Posted only by loadStatus, always with checkinShow set to 1 or 0.
     */
    val userStatusLiveData = MutableLiveData<UserStatusBean>()

    val openAdStatusLiveData = MutableLiveData<OpenAdStatusBean>()

    /**
     * Time in milliseconds of the last compare-config request; fetchCompareConfig skips calls
     * within 5 seconds of it, and reset sets it back to 0 so the next call goes through.
     */
    var lastCompareConfigTime: Long = 0

    val loadingEvent = SingleLiveEvent<Void?>()

    public val voucherExpirySoonLiveData: MutableLiveData<VoucherExpirySoonBean?> =
        MutableLiveData<VoucherExpirySoonBean?>()

    public val loginStateLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    public val deepLinkEvent: SingleLiveEvent<DeepLinkResult?> = SingleLiveEvent<DeepLinkResult?>()

    public val trackEvent: SingleLiveEvent<Map<String, Any>> = SingleLiveEvent<Map<String, Any>>()


    /**
     * Carries LikeIndexBean results from likeEpisode2. With no replay or buffer, a value emitted
     * while nothing collects is dropped, and emit suspends until every active collector has taken
     * it.
     */
    val eventFlow = MutableSharedFlow<Any?>()

    /**
     * Carries CollectIndexBean results from the shelf calls, with isCollect set true after an add
     * and false after a delete.
     */
    val pageFlow = MutableSharedFlow<Any?>()

    /**
     * Read by uploadViewTime2 as the episode length in milliseconds, since it is divided by 1000
     * there; while it is 0 the completion check is skipped.
     */
    var videoDuration: Long = 0

    val refreshEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val notReadCountLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    val appOpenAdConfigLiveData = MutableLiveData<AppOpenAdConfig?>()


    /**
     * Ten minutes in milliseconds (600000), used by checkAdUpload when the preferences hold no
     * "ad_upload_interval".
     */
    val defaultAdUploadInterval: Long = 10 * 60 * 1000L

    val resetEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()

    val loginEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()

    /**
     * Lazy, so the HTTP client is only built on the first getFireflyTask call and then reused by
     * this ViewModel.
     */
    val httpClientLazy: Lazy<SimpleHttpClient> =
        lazy { SimpleHttpClient() }

    /**
     * Task list read by checkFireflyTaskStatus and unfinishedTasks, both of which treat
     * localTaskStatus 1 as finished.
     */
    val fireflyTasksLiveData: MutableLiveData<List<FireflyTask>> =
        MutableLiveData<List<FireflyTask>>()

    /**
     * Sent as the taskGroup field by getFireflyTask; loadColdAdConfig overwrites it with the
     * config's safetyNetAdv before it requests tasks.
     */
    var taskGroup = "YOUR_TASK_GROUP"

    /**
     * Kept in step with the database by removeRewardAdHistory, which deletes the stored row and
     * the in-memory entry together.
     */
    val rewardAdHistoryList: ArrayList<RewardAdHistory> = arrayListOf<RewardAdHistory>()

    val resetLiveData: MutableLiveData<Void?> = MutableLiveData()

    /**
     * Refetches the task list when it is null or empty, or when at least one task has a
     * localTaskStatus other than 1; if every task is 1 nothing happens. For example, statuses [1,
     * 1] return at once, while [1, 0] stop at the second task and trigger getFireflyTask.
     */
    fun checkFireflyTaskStatus() {
        val value: LiveData<List<FireflyTask>> = this.fireflyTasksLiveData
        var task: FireflyTask? = null
        if (value.getValue() == null || value.getValue()!!.isEmpty()) {
            this.getFireflyTask()
            return
        } else {
            for (fireflyTask in value.getValue()!!) {
                if (fireflyTask!!.localTaskStatus != 1) {
                    task = fireflyTask
                    break
                }
            }
            if (task == null) {
                return
            } else {
                this.getFireflyTask()
                return
            }
        }
    }

    /** Names the lite player uses for the shelf, like and view-time calls. */
    fun addToShelf(videoId: Int, action: String) = addVideoShelf2(videoId, action)
    fun removeFromShelf(videoId: Int) = deleteFanVideo(videoId)
    fun like(videoId: Int, episodeId: Int, like: Int) = likeEpisode2(videoId, episodeId, like)
    fun saveWatchHistory(
        duration: Long, vId: Int, episodeId: Int, pageSource: String, pageId: Int,
        eventId: String?, cId: Int, startPlayPosition: Int
    ) = uploadViewTime2(duration, vId, episodeId, pageSource, pageId, eventId, cId, startPlayPosition)

    /**
     * Ignores the call when either id is 0. The video and episode ids are stamped onto the
     * response because the server result is not relied on to carry them.
     */
    fun likeEpisode2(likeVideoId: Int, episodeId: Int, like: Int) {
        if (likeVideoId == 0 || episodeId == 0) {
            return
        }
        ApiServices.getInstance().likeEpisode(likeVideoId, episodeId, like)
            .subscribe(object : HttpObserver<LikeIndexBean?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(bean: LikeIndexBean?) {
                    val data: LikeIndexBean? = bean
                    if (data != null) {
                        data.setEpisodeId(episodeId)
                    }

                    if (data != null) {
                        data.setVideoId(likeVideoId)
                    }

                    // The like flag written onto the result is the opposite of the argument: like
                    // 1 stores 0, and any other value, including 0, stores 1.
                    if (like == 1) {
                        if (data != null) {
                            data.setLike(0)
                        }
                    } else {
                        if (data != null) {
                            data.setLike(1)
                        }
                    }
                    // emit suspends, so it runs in viewModelScope; a null response is still
                    // emitted as null.
                    viewModelScope.launch {
                        eventFlow.emit(data)
                    }
                }
            })
    }

    /**
     * Publishes the unread count from the push record; postValue is used so the update is safe
     * from whatever thread delivers the response.
     */
    public fun fetchPushRecord() {
        ApiServices.getInstance().userPushRecord().subscribe(object : HttpObserver<UserPushRecord?>() {
            override fun addDispose(d: Disposable?) {
                addDisposable(this@AppViewModel, d)
            }

            override fun onRequestSuccess(userPushRecord: UserPushRecord?) {
                // A null record posts null rather than leaving the previous count in place.
                notReadCountLiveData.postValue(if (userPushRecord != null) userPushRecord.notReadNum else null)
            }
        })
    }

    /**
     * An id of 0 is ignored; the server call takes the ids as a string, here a single id converted
     * with toString.
     */
    fun deleteFanVideo(vId: Int) {
        if (vId == 0) {
            return
        }
        val videos = vId.toString()
        ApiServices.getInstance().delFanVideo(videos).subscribe(object : HttpObserver<CollectIndexBean?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(bean: CollectIndexBean?) {
                    // A null response skips the flag but is still emitted into pageFlow.
                    bean?.isCollect = false
                    viewModelScope.launch {
                        pageFlow.emit(bean)
                    }
                }
            })
    }

    /**
     * Unlike deleteFanVideo there is no zero-id guard here; the response type is non-null, so
     * isCollect is set unconditionally before the result reaches pageFlow.
     */
    fun addVideoShelf2(videoId: Int, action: String) {
        ApiServices.getInstance().addVideoShelf(videoId, action)
            .subscribe(object : HttpObserver<CollectIndexBean>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(bean: CollectIndexBean) {
                    bean.isCollect = true
                    viewModelScope.launch {
                        pageFlow.emit(bean)
                    }
                }
            })
    }

    /**
     * Throttled by two preference values: the last upload time (0 if never) and the interval. With
     * the default interval and a last upload five minutes ago, 300000 <= 600000, so the method
     * returns without touching the database.
     */
    fun checkAdUpload() {

        val lastAdUploadTime = SpUtils2.getInstance().preferences
            .getLong("last_upload_ad_time", 0)
        val interval = SpUtils2.getInstance().preferences
            .getLong("ad_upload_interval", this.defaultAdUploadInterval)
        // 检查时间条件
        if ((System.currentTimeMillis() - lastAdUploadTime) <= interval) {
            Log.d("ADTAG", "不满足时间条件")
            return
        }
        // The Room queries and the upload run on the IO dispatcher; any exception inside is caught
        // and dropped below.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The timestamp is written before any work, so an exception or an upload below the
                // threshold still blocks the next attempt for a full interval.
                SpUtils2.getInstance().putLong2(
                    "last_upload_ad_time",
                    System.currentTimeMillis()
                )
                // Banner records are summed into one upload; a null database or DAO yields null
                // and the block is skipped.
                val nativelist = DatabaseService.SingletonHolder.instance.database?.singleAdUploadDao()
                    ?.queryList(AdType.BANNER.ordinal)
                var sum = 0L
                if(!nativelist.isNullOrEmpty()){
                    Log.d("ADTAG", "bannerlist.size : " + nativelist.size)
                    for (bean in nativelist) {
                        sum += bean.amount
                    }
                    Log.d("ADTAG", "bannerlist sum : $sum")

                    // 将 String 转换为 Map<String, Object>
                    var actionMap: MutableMap<String, Any> = Gson().fromJson(
                        nativelist[0].actionParams,
                        object : TypeToken<MutableMap<String?, Any?>?>() {
                        }.type
                    ) ?: mutableMapOf()

                    actionMap["value_micros"] = sum
                    // On success, uploadSingleAd queues a DbDispatchTask for this ad type; nothing
                    // here clears the records directly.
                    uploadSingleAd(AdType.BANNER.ordinal, actionMap)
                }

                // Native ad records go through the same sum-and-template path as the banners
                // above, with sum reset first.
                val bannerlist = DatabaseService.SingletonHolder.instance.database?.singleAdUploadDao()
                    ?.queryList(AdType.NATIVE_AD.ordinal)
                if(!bannerlist.isNullOrEmpty()){
                    sum = 0L
                    Log.d("ADTAG", "nativelist.size : " + bannerlist.size)
                    for (bean in bannerlist) {
                        sum += bean.amount
                    }
                    Log.d("ADTAG", "nativelist sum : $sum")

                    // 将 String 转换为 Map<String, Object>
                    var actionMap: MutableMap<String, Any> = Gson().fromJson(
                        bannerlist[0].actionParams,
                        object : TypeToken<MutableMap<String?, Any?>?>() {
                        }.type
                    ) ?: mutableMapOf()

                    actionMap["value_micros"] = sum
                    uploadSingleAd(AdType.NATIVE_AD.ordinal, actionMap)
                }

                sum = 0L
                // Maps each currency code to its total amount and becomes the JSON body of the
                // combined upload.
                val map: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
                val list =
                    DatabaseService.SingletonHolder.instance.database?.adUploadDao()?.all
                Log.d("ADTAG", "list.size : " + list?.size)
                // With no stored records at all, the combined upload is skipped.
                if (list.isNullOrEmpty()) {
                    return@launch
                }
                var flag = false
                val groupedByCurrency: MutableMap<String?, ArrayList<AdUploadBean>> =
                    LinkedHashMap<String?, ArrayList<AdUploadBean>>()
                // Groups every record by currencyCode; LinkedHashMap keeps first-seen order, and a
                // null currency code forms its own group.
                for (bean in list) {
                    val key = bean!!.currencyCode
                    var group: ArrayList<AdUploadBean>? = groupedByCurrency.get(key)
                    if (group == null) {
                        group = ArrayList<AdUploadBean>()
                        groupedByCurrency.put(key, group)
                    }
                    group.add(bean)
                }

                for (entry in groupedByCurrency.entries) {
                    sum = 0L
                    for (bean in entry.value) {
                        sum += bean.amount
                    }
                    // The combined upload only happens if at least one currency total exceeds
                    // 100000. For example, totals USD 150000 and EUR 2000 send both entries, while
                    // totals of 90000 and 50000 send nothing.
                    if (sum>100_000)
                        flag = true
                    map.put(entry.key,sum)
                }
                if (!flag){
                    return@launch
                }
                // sum holds only the last group's total at this point, so this log line does not
                // show the grand total.
                Log.d("ADTAG", "list sum : $sum")
                val json = JsonUtils2.toJson2(map)
                Log.d("ADTAG", "网络请求all开始：" + json)
                // The response is handled by PopupObserver, given this ViewModel and the value 1.
                ApiServices.getInstance().uploadAdInfo(json).subscribe(
                    PopupObserver(
                        this@AppViewModel,
                        1
                    )
                )
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Skips the literal string "null" and any code LocaleManager cannot resolve; accepted codes
     * are normalized before being sent, and the response is ignored.
     */
    fun updateLanguage(lan: String) {
        if (lan == "null" || LocaleManager.localeForCode(lan) == null) {
            return
        }
        var normalize = DisplayTextUtils.normalizeLanguage(lan)
        ApiServices.getInstance().setUserLanguage(normalize)
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(response: String) {
                }
            })
    }

    /**
     * Throttled to one run per 5 seconds: a call 3000 ms after the last one returns at once, one
     * 6000 ms after runs and restamps the time. The compare and experiment requests are
     * independent of each other.
     */
    fun fetchCompareConfig() {
        if ((System.currentTimeMillis() - lastCompareConfigTime) < 5_000)
            return
        lastCompareConfigTime = System.currentTimeMillis()
        ApiServices.getInstance().getCompareConfig()
            .subscribe(object : HttpObserver<Map<String, Any>?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }


                override fun onRequestSuccess(map: Map<String, Any>?) {
                    if (map == null)
                        return
                    // Kept as the raw map, then copied key by key into a JSONObject because
                    // AppLog.profileSet takes a JSONObject; the A/B configs are pulled only after
                    // the profile is set.
                    compareConfig = map
                    val compareConfig = JSONObject()
                    for (entry in map.entries) {
                        compareConfig.put(
                            entry.key,
                            entry.value
                        )
                    }
                    AppLog.profileSet(compareConfig)
                    AppLog.pullAbTestConfigs()
                }
            })

        ApiServices.getInstance().getExperimentConfig()
            .subscribe(object : HttpObserver<String?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(json: String?) {
                    // Gson returns null for a null body, and that null is still written to
                    // AdSessionState below.
                    val config = Gson().fromJson<UserExperimentBean?>(json, UserExperimentBean::class.java)
                    try {
                        AdSessionState.userExperiment = config
                        if (config != null) {
                            val json1 = Gson().toJson(config, UserExperimentBean::class.java)
                            //将这次实验更换为json
                            try {
                                //保存实验本地缓存
                                SpUtils.getInstance("").putString2(
                                    "prefer_cache_user_experiment_config",
                                    json1
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Only for a parsed config: the config is cached, loadFailedEvent is
                            // posted true, and FeatureRegistry's cache and loading flag are reset.
                            AdStateLiveData.loadFailedEvent.postValue(true)
                            // 清空实验相关缓存
                            FeatureRegistry.cache = null
                            FeatureRegistry.loading.set(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        //保存实验本地缓存
                        if (json != null) {
                            // The raw response string is cached under a separate key whenever it
                            // is non-null, even when the parsed config is null.
                            SpUtils.getInstance("").putString2(
                                "prefer_cache_user_experiment_config_all", json
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        // Fired as soon as both requests are subscribed; it is not tied to either response.
        refreshEvent.call()
    }

    /**
     * Builds an ordered request map, serializes it to the JSON body and signs the same map with
     * RequestSigner. It posts both to the task-list URL, and the result or error goes to
     * CallbackDispatcher with this ViewModel and 5.
     */
    fun getFireflyTask() {
        val language: String = DisplayTextUtils.toLocaleTag(LocaleManager.getAppLocale(LocaleManager.instance).getLanguage())
        val time = System.currentTimeMillis().toString()

        val timezone = TimeZone.getDefault().id

        // A LinkedHashMap keeps the fields in insertion order, so the JSON body and the map given
        // to the signer list them in the same order.
        val map: LinkedHashMap<String, String> = linkedMapOf("channel" to "YOUR_CHANNEL_ID")

        val element = UserManager.getUser().id.toString()
        map.put("userId", element)

        map.put("language", language)

        map.put("localTime", time)

        map.put("timezone", timezone)

        map.put("taskGroup", taskGroup)

        // The country code is detected from the application context at call time, not cached here.
        val countryCode: String = CountryResolver.detectCountryCode(AppUtils.getApp())
        map.put("countryCode", countryCode)

        val data: String = JsonUtils2.toJson2(map)

        val sign: String = RequestSigner.sign(map)

        this.httpClientLazy.value
            .sendPostRequest(ApiRoutes.fireflyUrl(ApiRoutes.FIREFLY_TASK_LIST), data, sign) { result, error -> CallbackDispatcher(this, 5).invoke(result, error) }
    }

    /**
     * Saves the new splash list under "splash_ads" and carries over displayTime for ads already
     * seen. For example, a stored list [id 3, displayTime 2] with new ads [3, 4] saves 3 with
     * displayTime 2 and 4 with its own, then preloads both images.
     */
    public fun cacheAds() {
        ApiServices.getInstance().getSplashAds().subscribe(object : HttpObserver<List<SplashAdBean?>?>() {
            override fun addDispose(d: Disposable?) {
                addDisposable(this@AppViewModel, d)
            }

            override fun onRequestSuccess(bean: List<SplashAdBean?>?) {
                if (bean == null)
                    return
                //从缓存中拿到展示的过的图片
                val string =
                    SpUtils2.getInstance().getString("splash_ads")
                val adBeans: MutableList<SplashAdBean?>? =
                    Gson().fromJson<MutableList<SplashAdBean?>?>(
                        string,
                        object : TypeToken<List<SplashAdBean>>() {
                        }.type
                    )
                //新列表与老列表对比，进行复制
                val images = ArrayList<String>()
                // On first run, or with an empty stored list, the new list is saved as is and no
                // images are preloaded.
                if (adBeans == null || adBeans.isEmpty()) {
                    val s = Gson().toJson(bean)
                    SpUtils2.getInstance().putString("splash_ads", s)
                } else {
                    for (x in bean) {
                        val ind = adBeans.indexOfFirst { it!!.id == x!!.id }
                        // Matching is by id; a new ad with no stored match keeps its own
                        // displayTime but its image is still queued for preloading.
                        if (-1!=ind){
                            x!!.displayTime = adBeans.get(ind)!!.displayTime
                            adBeans[ind] = x
                        }
                        images.add(x!!.img)
                    }

                    val s = Gson().toJson(bean)
                    SpUtils2.getInstance().putString("splash_ads", s)
                }
                if (images.isNotEmpty())
                    preloadCache(images)
            }
        })
    }

    /**
     * 从接口拿配置，配置全局变量，然后预加载相关广告
     */
    public fun loadColdAdConfig() {
        // Any exception while subscribing or inside the success handler is caught and dropped, so
        // a bad config leaves the earlier global state as it was.
        try {
            ApiServices.getInstance().loadAdFiltering().subscribe(object : HttpObserver<AppOpenAdConfig?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(bean: AppOpenAdConfig?) {
                    try {
                        // The config is persisted even when null, since Gson writes null as the
                        // text "null".
                        SpUtils2.getInstance().putString("cold_ad_config", Gson().toJson(bean))
                        // showSubtitle ends up false only when adPlatformType is exactly 2; a null
                        // bean or null type leaves it true. The analytics flag isApplovin below
                        // reuses that value.
                        AppConfig.showSubtitle = !(bean != null && bean.adPlatformType != null
                                && bean.adPlatformType == 2)

                        val logger = Analytics2.instance
                        val isApplovin = AppConfig.showSubtitle
                        try {
                            val map = HashMap<String, String>()
                            map.put("code", "112")
                            map.put("isApplovin", isApplovin.toString())
                            logger.send(map)
                        } catch (e: java.lang.Exception) {
                        }

                        // The config is stored on the App instance and in appOpenAdConfigLiveData
                        // before MainActivity is toggled, so both hold it once the ad setup
                        // starts.
                        val any: Any? = AppUtils.getApp()
                        (any as App).appOpenAdConfig = bean
                        appOpenAdConfigLiveData.value = bean
                        // The ad SDKs and the ad strategy start once the config names the platform.
                        com.alrera.kalostv.ui.main.MainActivity.toggleAppFlag()
                        if (bean != null) {

                            AppConfig.pageLimit = bean.thirdLoginBonus

                            // Preloads depend on the platform string and a non-zero playInterval.
                            // For applovin, showSubtitle picks between one Applovin scene and the
                            // two native units. For facebook, the ad id is needed too.
                            if (bean.getAdPlatform() == "applovin") {
                                if (bean.alAdvConfig?.playInterval != null && bean.alAdvConfig?.playInterval != 0)
                                    if (AppConfig.showSubtitle) {
                                        ApplovinAdManager.preloadAd("foryou_episode_insert")
                                    } else {
                                        NativeAdManager
                                            .preloadAd(NativeAdManager.primaryUnitId)
                                        NativeAdManager
                                            .preloadAd(NativeAdManager.secondaryUnitId)
                                    }
                            } else if (bean.getAdPlatform() == "facebook") {
                                if (bean.fbAdvConfig?.playInterval != null && bean.fbAdvConfig?.playInterval != 0) {
                                    bean.fbAdvConfig?.advId?.let {
                                        FacebookAdSequence.preloadAd(
                                            it
                                        )
                                    }
                                }
                            }
                            // && binds tighter than ||, so this reads (playerFloat 1 and an even
                            // user id) or taskCenterBanner 1. For example, playerFloat 1, user id
                            // 7 and taskCenterBanner 0 load no banner; even then the banner also
                            // needs showSubtitle.
                            if (bean.playerFloat == 1 && UserManager.user.id % 2 == 0 || bean.taskCenterBanner == 1) {
                                if (AppConfig.showSubtitle)
                                    BannerAd.loadBanner()
                            }

                            taskGroup = bean.safetyNetAdv

                            // A user id of 0 refreshes the user first with status 8, whose success
                            // handler calls getFireflyTask; otherwise the tasks are requested at
                            // once.
                            if (UserManager.user.id == 0) {
                                refreshUserInfo(8, false, false)
                            } else {
                                getFireflyTask()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Updates UserManager and the "auto_lock_next" flag from the fresh user, then acts on status.
     * 0 and 2 pass their arguments to the bind dialog, and 1 shows it with fixed arguments. 3
     * fires resetEvent, 5 sets the AppLog user id and 8 fetches tasks. Any other status only
     * updates the user.
     */
    public fun refreshUserInfo(
        status: Int, complete: Boolean,
        video: Boolean
    ) {
        ApiServices.getInstance().getUserInfo().subscribe(object : HttpObserver<User?>() {
            override fun addDispose(d: Disposable?) {
                addDisposable(this@AppViewModel, d)
            }


            override fun onRequestSuccess(bean: User?) {
                var bean: User? = bean
                // A null response returns before UserManager is touched, so the stored user stays
                // as it was.
                if (bean == null)
                    return
                UserManager.change(bean)
                SpUtils2.getInstance().putBoolean2("auto_lock_next", bean.autoBuy == 1)

                when (status) {
                    0, 2 -> {
                        val loginType = bean.loginType
                        bean.isThirdLogin
                        DeepLinkRouter.handleBindDialog(
                            loginType,
                            status,
                            complete,
                            video
                        )
                    }

                    1 -> {
                        DeepLinkRouter.handleBindDialog(bean.loginType, 0, false, false)
                    }

                    3 -> {
                        resetEvent.call()
                    }

                    5 -> {
                        AppLog.setUserUniqueID(bean.id.toString())
                    }

                    8 -> {
                        getFireflyTask()
                    }
                }
            }
        })
    }


    /**
     * Deletes the stored row by the history's scene ordinal, then removes the matching entry from
     * the in-memory list by equality.
     */
    public fun removeRewardAdHistory(history: RewardAdHistory) {
        DatabaseService.SingletonHolder.instance.deleteRewardAd(history.sceneOrdinal)
        rewardAdHistoryList.remove(history)
    }

    /**
     * 上报播放时长，并检测是否已看完
     *
     * @param duration   本次视频播放时长
     * @param vId        视频ID
     * @param episodeId  分集ID
     * @param pageSource 页面来源
     * @param pageId     页面ID
     */
    fun uploadViewTime2(
        duration: Long, vId: Int, episodeId: Int, pageSource: String, pageId: Int,
        eventId: String?, cId: Int, startPlayPosition: Int
    ) {
        // Plays shorter than 3 units or without an episode id are not reported.
        if (duration < 3 || episodeId == 0) {
            return
        }
        SubscriptionCache.logDebug("uploadViewTime", "准备上报:" + episodeId + "//" + duration)
        ApiServices.getInstance().uploadViewTime(vId, episodeId, duration, pageSource, pageId, cId, startPlayPosition)
            .subscribe(object : HttpObserver<Any?>() {
                override fun addDispose(d: Disposable?) {
                    addDisposable(this@AppViewModel, d)
                }

                override fun onRequestSuccess(t: Any?) {
                    SubscriptionCache.logDebug("uploadViewTime", "时长上报成功:" + episodeId + "//" + duration)
                    // Completion is duration divided by videoDuration in seconds. For example,
                    // videoDuration 60000 and duration 55 give 55 / 60 ≈ 0.92, above 0.9, so the
                    // end time is sent; duration 50 gives 0.83 and nothing more happens.
                    if (this@AppViewModel.videoDuration == 0L) {
                    } else if ((duration / (this@AppViewModel.videoDuration.toDouble() / 1000)) > 0.9) {
                        ApiServices.getInstance().userEndTime(vId, episodeId, pageSource).subscribe(
                            WelfareObserver(
                                this@AppViewModel,
                                episodeId,
                                1
                            )
                        )
                        // The labeled tracking event needs an eventId; the end-time report above
                        // goes out either way.
                        if (eventId != null)
                        EventLoggerHolder.instance.trackLabeled(
                            vId,
                            episodeId,
                            eventId,
                            pageId
                        )
                    }
                }
            })
    }

    /**
     * 获取未完成任务列表
     */
    val unfinishedTasks: ArrayList<FireflyTask>
        get() {
            val value = fireflyTasksLiveData.getValue()
            val unfinished = ArrayList<FireflyTask>()
            if (value != null) {
                for (task in value) {
                    if (task!!.localTaskStatus != 1) {
                        unfinished.add(task)
                    }
                }
            }
            return ArrayList(unfinished)
        }

    /** On going to the background: the ad records gathered so far are uploaded when due. */
    fun consume() = checkAdUpload()

    /** On going to the background: the next foreground fetches the compare config again at once. */
    /**
     * Whether the rewards reminder (check-in entry) shows: welfare_remind's is_show, posted as
     * userStatusLiveData (1 shown, 0 hidden).
     */
    fun loadStatus() {
        ApiServices.getInstance().getClaimedData().subscribe(object : HttpObserver<com.alrera.kalostv.pojo.welfare.WelfareClaimedData?>() {
            override fun addDispose(d: Disposable?) {
                addDisposable(this@AppViewModel, d)
            }

            override fun onRequestSuccess(data: com.alrera.kalostv.pojo.welfare.WelfareClaimedData?) {
                // A null response, or any isShow other than true, posts 0.
                userStatusLiveData.postValue(UserStatusBean().apply { checkinShow = if (data?.isShow == true) 1 else 0 })
            }
        })
    }

    /**
     * Clearing the timestamp means the next fetchCompareConfig call is not throttled.
     */
    fun reset() {
        lastCompareConfigTime = 0
    }

    /**
     * disposables is created lazily by addDisposable, so it is null when no request was ever
     * subscribed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables?.dispose()
    }

    public companion object {
        /**
         * Sends one ad record map; its addDispose keeps nothing, so the request is not cancelled
         * with any ViewModel. On success, types other than REWARD and APP_OPEN queue a
         * DbDispatchTask for this type under the name "removeLocalAds2".
         */
        @JvmStatic
        fun uploadSingleAd(
            type: Int,
            actionParams: Map<String, Any>
        ) {
            Log.d("ADTAG", "网络请求开始：" + actionParams.get("ad_unit_type") + "}")
            @Suppress("UNCHECKED_CAST")
            ApiServices.getInstance().uploadSingleAdInfo(actionParams as MutableMap<String?, Any?>)
                .subscribe(object :
                    HttpObserver<Any?>() {
                    override fun addDispose(d: Disposable?) {
                    }


                    override fun onRequestSuccess(t: Any?) {
                        Log.d(
                            "ADTAG", "网络请求成功：" + String.format(
                                "%s",
                                actionParams.get("ad_unit_type")
                            ) + "}"
                        )

                        // Reward and app-open uploads stop here, so no database task is queued for
                        // them.
                        if (type == AdType.REWARD.ordinal || type == AdType.APP_OPEN.ordinal)
                            return
                        val instance = DatabaseService.SingletonHolder.instance
                        TaskExecutor.instance.addTask(
                            DbDispatchTask(
                                instance,
                                type, 1
                            ), "removeLocalAds2"
                        )
                    }
                })
        }

        /**
         * Creates the CompositeDisposable on first use and ignores a null Disposable; every
         * request in this class registers through here, and onCleared disposes them together.
         */
        @JvmStatic
        fun addDisposable(viewModel: AppViewModel, d: Disposable?) {
            if (viewModel.disposables == null) {
                viewModel.disposables = CompositeDisposable()
            }
            if (d != null) {
                viewModel.disposables?.add(d)
            }
        }

    }
}
