/*
 * Builds the app's HTTP client and exposes each server endpoint as an RxJava Single that yields
 * the unwrapped payload or fails with a mapped exception. getInstance lazily creates one
 * ApiServices and caches it in sparseArray. The constructor triggers the okHttpClient getter,
 * which builds the OkHttpClient once, and then wraps it in Retrofit to create the ApiInterface
 * proxy held in mApi. Most public methods pass the proxy's Single to compose, which applies
 * handleResult and then HttpExceptionFunc. handleResult subscribes on the io scheduler, unwraps
 * ApiResult through HttpResultFunc, retries through RetryAction and delivers on the main thread.
 * guestLogin and thirdLogin build their own chains so they can run app cleanup in doFinally.
 */
package com.alrera.kalostv.api

import textformat.FileNameFormatter

import app.util2.BitmapUtils
import app.util2.DisplayTextUtils
import app.util2.SpUtils2

import android.graphics.Bitmap
import android.util.SparseArray

import paysource.PaySourceTracker

import paywall.PaywallConfig

import quatetra.ApiDns

import com.android.installreferrer.api.ReferrerDetails
import com.alrera.kalostv.App
import com.alrera.kalostv.api.exception.EmptyAdIdException
import com.alrera.kalostv.api.exception.TokenRefreshException
import com.alrera.kalostv.api.gsonfactory.GsonConverterFactory
import com.alrera.kalostv.api.observer.RetryAction
import com.alrera.kalostv.pojo.AdDataInfoBean
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.AssociateBook
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.BookLanChangeBean
import com.alrera.kalostv.pojo.ChargeProduct
import com.alrera.kalostv.pojo.ChartsBean
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.CountrySetBean
import com.alrera.kalostv.pojo.DescBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.ExchangeCodeBean
import com.alrera.kalostv.pojo.FeedbackBean
import com.alrera.kalostv.pojo.FilterOption
import com.alrera.kalostv.pojo.FreeBonusBean
import com.alrera.kalostv.pojo.GiftHistoryBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.HomeTabResult
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.JobBean
import com.alrera.kalostv.pojo.LabelBean
import com.alrera.kalostv.pojo.MessageBean
import com.alrera.kalostv.pojo.MobAdConfig
import com.alrera.kalostv.pojo.NewcomerActivityBean
import com.alrera.kalostv.pojo.PhotoUrl
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.ProfileSetBean
import com.alrera.kalostv.pojo.PurchaseHistoryBean
import com.alrera.kalostv.pojo.RankTab
import com.alrera.kalostv.pojo.RankTitleBean
import com.alrera.kalostv.pojo.RechargeHistoryBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.pojo.RetentionBean
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.pojo.SigninResultBean
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.pojo.StaggerRank
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SwitchAccountBean
import com.alrera.kalostv.pojo.TagListBean
import com.alrera.kalostv.pojo.UnlockEpisodesBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserExperimentBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.UserPushRecord
import com.alrera.kalostv.pojo.UserSubscribeBean
import com.alrera.kalostv.pojo.VipExpiredResult
import com.alrera.kalostv.pojo.VoucherDataBean
import com.alrera.kalostv.pojo.VoucherExpirySoonBean
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.pojo.WebPayGuideBean
import com.alrera.kalostv.pojo.foryou.ForYouBean
import com.alrera.kalostv.pojo.video.BuyEpisodeBean
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.LikeIndexBean
import com.alrera.kalostv.pojo.video.VideoExpenseBean
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.pojo.video.VipRecommendVideo
import com.alrera.kalostv.pojo.welfare.DailyBonus
import com.alrera.kalostv.pojo.welfare.TaskCompletedBean
import com.alrera.kalostv.pojo.welfare.WelfareClaimedData
import com.alrera.kalostv.pojo.welfare.WelfareListData
import com.alrera.kalostv.utils.AppUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * The constructor is private, so instances come only from getInstance; host becomes the Retrofit
 * base URL and is fixed for the life of the instance.
 */
class ApiServices private constructor(host: String) {
    /**
     * Assigned once in init and never reassigned; every endpoint method calls through this proxy,
     * so the non-null assertions on it cannot fail after construction.
     */
    private val mApi: ApiInterface
    /**
     * Null only until init calls the okHttpClient getter; once construction finishes it always
     * holds this instance's client, which the assertion in cancelAllRequest relies on.
     */
    private var mClient: OkHttpClient? = null

    /**
     * Passed unchanged as the only argument of getPopupValentine.
     */
    private val TAG_VALENTINE = 1

    /**
     * Cancels both queued and running calls on this instance's dispatcher only. The cancelled
     * calls surface as errors in their Singles, so they pass through the same RetryAction and
     * HttpExceptionFunc path as any other failure.
     */
    fun cancelAllRequest() {
        mClient!!.dispatcher.cancelAll()
    }

    /**
     * Double-checked creation guarded by the ApiServices class lock, which every instance shares.
     * The first check skips the lock once a client exists, and the second check stops two threads
     * that both saw null from building two clients.
     */
    private val okHttpClient: OkHttpClient
        get() {
            if (mClient == null) {
                synchronized(ApiServices::class.java) {
                    // The response cache lives in cacheDir/HttpCache and is capped at 100 * 1024 *
                    // 1024 = 104,857,600 bytes. A new instance created after clearSparseArray
                    // points its cache at the same directory.
                    val httpCache = Cache(
                        File(AppUtils.getApp().cacheDir, "HttpCache"),
                        (100 * 1024 * 1024).toLong()
                    )
                    if (mClient == null) {
                        val builder = OkHttpClient.Builder()
                        builder.cache(httpCache)
                        // Connect, read and write each get their own 30-second limit. These are
                        // separate limits, not one budget for the whole call, so one request can
                        // run longer than 30 seconds in total.
                        builder.connectTimeout(30, TimeUnit.SECONDS)
                        builder.readTimeout(30, TimeUnit.SECONDS)
                        builder.writeTimeout(30, TimeUnit.SECONDS)
                        // OkHttp runs application interceptors in the order they are added:
                        // ApiParamsInterceptor, then DecryptInterceptor, then ApiTimersInterceptor
                        // on the way out, and the reverse on the way back. The proxy call between
                        // them does not change that order, but reordering the addInterceptor lines
                        // does.
                        builder.addInterceptor(ApiParamsInterceptor())
                        builder.eventListenerFactory(ApiRequestEventListener.get())
                        // Connections go direct and ignore any system or per-network proxy
                        // setting.
                        builder.proxy(Proxy.NO_PROXY)
                        builder.addInterceptor(DecryptInterceptor())
                        builder.addInterceptor(ApiTimersInterceptor())
                        // Host resolution goes through ApiDns instead of the system resolver. The
                        // cast throws if lazyInstance does not hold an ApiDns.
                        builder.dns(ApiDns.lazyInstance.value as ApiDns)
                        mClient = builder.build()
                    }
                }
            }
            // Non-null here because both branches above either found or assigned a client.
            return mClient!!
        }

    /**
     * Reading okHttpClient here is what first builds mClient. Retrofit.baseUrl throws
     * IllegalArgumentException for a malformed host, so a bad value from ApiHosts.getHost fails in
     * getInstance rather than on the first request.
     */
    init {
        // RxJava3CallAdapterFactory.create() yields Singles that execute the call synchronously on
        // whichever thread subscribes. The subscribeOn in handleResult and in the login chains
        // therefore decides which thread does the network work.
        val retrofit =
            Retrofit.Builder().baseUrl(host).client(okHttpClient).addConverterFactory(
                GsonConverterFactory
                    .create()
            ).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
        mApi = retrofit.create(ApiInterface::class.java)
    }

    /**
     * Turns the server envelope into either its data or an exception. Traced cases: code 1 with
     * data returns data; code 1 with null data throws ApiException(404, "empty data"); code -217
     * throws EmptyAdIdException; code 401 or 403 throws TokenRefreshException; any other code, for
     * example 500, throws ApiException(500, msg, data).
     */
    class HttpResultFunc<T : Any> : Function<ApiResult<T>, T> {
        override fun apply(tApiResult: ApiResult<T>): T {
            if (tApiResult.code != 1) {
                if (tApiResult.code == -217) {
                    throw EmptyAdIdException()
                } else if (tApiResult.code == 401 || tApiResult.code == 403) {
                    throw TokenRefreshException()
                } else {
                    throw ApiException(
                        tApiResult.code,
                        tApiResult.msg,
                        tApiResult.data
                    )
                }
            }
            // Even endpoints typed Single<String> that only acknowledge an action must send
            // non-null data with code 1, or the caller receives this ApiException.
            if (tApiResult.data == null) {
                throw ApiException(404, "empty data")
            }
            return tApiResult.data!!
        }
    }

    /**
     * Never recovers from an error. Every Throwable, including HttpResultFunc's exceptions and
     * network errors, is replaced by whatever ApiExceptionHandle.handleException returns for it
     * and the tag, and is re-emitted as an error.
     */
    class HttpExceptionFunc<T : Any>(internal var tag: String) :
        Function<Throwable, SingleSource<T>> {
        override fun apply(throwable: Throwable): SingleSource<T> {
            return Single.error(ApiExceptionHandle.handleException(throwable, tag))
        }
    }

    /**
     * The default path that almost all endpoint methods use: no delay and an empty tag for
     * ApiExceptionHandle.
     */
    private fun <T : Any> compose(single: Single<ApiResult<T>>): Single<T> {
        return compose(single, 0L, "")
    }

    /**
     * A negative delay is treated as zero, so compose(s, -100, t) takes the same no-delay branch
     * as compose(s, 0, t). The tag reaches only HttpExceptionFunc.
     */
    private fun <T : Any> compose(single: Single<ApiResult<T>>, delay: Long, tag: String): Single<T> {
        var delayMillis = delay
        if (delayMillis <= 0L) {
            delayMillis = 0L
        }
        if (delayMillis == 0L) {
            return single.compose(handleResult<T>(2)).onErrorResumeNext(HttpExceptionFunc<T>(tag))
        }
        // Single.delay runs on the computation scheduler and postpones only the success signal, so
        // the request starts at subscription and its response is held back by delayMillis. Errors
        // pass without waiting. Because the delay sits upstream of retryWhen, each retry waits
        // again.
        return single.delay(delayMillis, TimeUnit.MILLISECONDS).compose(handleResult<T>(2))
            .onErrorResumeNext(HttpExceptionFunc<T>(tag))
    }

    /**
     * map sits before retryWhen, so envelope errors from HttpResultFunc, and not just I/O errors,
     * reach RetryAction, which decides from maxRetries and 2000 whether to resubscribe. observeOn
     * comes last, so subscribers receive the final value or error on the Android main thread.
     */
    fun <T : Any> handleResult(maxRetries: Int): SingleTransformer<ApiResult<T>, T> {
        return SingleTransformer { single ->
            single.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(HttpResultFunc<T>())
                .retryWhen(RetryAction(maxRetries, 2000))
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun loadAdFiltering(): Single<AppOpenAdConfig> {
        return compose(mApi!!.loadAdFiltering())
    }

    fun getJobList(): Single<List<JobBean>> {
        return compose(mApi!!.jobList)
    }

    fun getAd(): Single<SplashAdBean> {
        return compose(mApi!!.ad)
    }

    /**
     * Uses the single-thread scheduler instead of io, so guest logins run one after another on
     * that one worker thread. Because observeOn comes before map, HttpResultFunc runs on the main
     * thread. doFinally sits upstream of retryWhen, so the cleanup runs once for each attempt,
     * including attempts that retryWhen then repeats.
     */
    fun guestLogin(): Single<String> {
        return mApi!!.guestLogin()
            .subscribeOn(Schedulers.single())
            .unsubscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                // The app-level cleanup (cacheAds, then reset) lives in the companion so that it
                // does not capture this instance.
                runGuestLoginCleanup()
            })
            .map(
                HttpResultFunc<String>()
            )
            .retryWhen(RetryAction(3, 2000))
            .onErrorResumeNext(
                HttpExceptionFunc<String>("guest_login")
            )
    }

    /**
     * Unlike guestLogin, doFinally comes after retryWhen, so the cleanup runs once per
     * subscription: after the final success, after the last failed retry, or on dispose. It runs
     * before HttpExceptionFunc maps the error with the tag "google_login".
     */
    fun thirdLogin(body: HashMap<String?, Any?>?, type: Int): Single<String> {
        return mApi!!.thirdLogin(body, type)
            .subscribeOn(Schedulers.single())
            .unsubscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HttpResultFunc<String>())
            .retryWhen(RetryAction(3, 2000))
            .doFinally(Action {
                // reset runs first and cacheAds second, and each has its own try so that a failure
                // in one does not skip the other. A non-App application object fails the cast and
                // is swallowed, and a null appViewModel skips the call through the safe call.
                try {
                    AppUtils.getApp().let {
                        (it as App).appViewModel
                    }?.reset()
                } catch (e: Exception) {
                }

                try {
                    AppUtils.getApp().let {
                        (it as App).appViewModel
                    }?.cacheAds()
                } catch (e: Exception) {
                }
            })
            .onErrorResumeNext(
                HttpExceptionFunc<String>("google_login")
            )
    }

    fun getCheckinInfo(): Single<CheckinBean> {
        return compose(mApi!!.checkinInfo)
    }

    /**
     * The promo check reads the current user at call time, so a user whose isPromoUser changes
     * gets the other endpoint on the next call. The tab argument is sent only on the non-lite
     * path.
     */
    fun getVideoHistory(page: Int?, limit: Int?, tab: Int): Single<List<VideoHistoryBean>> {
        return if (UserManager.getUser().isPromoUser != 0) compose(
            mApi!!.liteGetVideoHistory(page, limit)
        ) else compose(
            mApi!!.getVideoHistory(page, limit, tab)
        )
    }

    fun checkThirdOrderStatus(googleOrderId: String?): Single<String> {
        return compose(mApi!!.checkOrderStatus(googleOrderId))
    }

    fun getSignWatchReward(): Single<String> {
        return compose(mApi!!.signWatchReward)
    }

    fun registerPush(token: String?): Single<String> {
        return compose(mApi!!.reigisterPush(token))
    }

    fun inboxReach(inboxId: String?): Single<String> {
        return compose(mApi!!.inboxReach(inboxId))
    }

    fun clickNotice(inboxId: Int, pushId: Int, blockPosition: Int): Single<String> {
        return compose(mApi!!.clickNotice(inboxId, pushId, blockPosition))
    }

    fun getPopup(): Single<List<Popup>> {
        return compose(mApi!!.popup)
    }

    fun readMessage(idGroup: String?, status: Int): Single<String> {
        return compose(mApi!!.readMessage(idGroup, status))
    }

    fun getExperimentConfig(): Single<String> {
        return compose(mApi!!.experimentConfig)
    }

    fun getCompareConfig(): Single<Map<String, Any>> {
        return compose(mApi!!.compareConfig)
    }

    fun addPositivePopup(): Single<String> {
        return compose(mApi!!.addPositivePopup())
    }

    fun feedBack(
        content: String?,
        contact: String?,
        type: String?,
        bitmapList: MutableList<Bitmap?>
    ): Single<String> {
        // Builds the signed text fields by hand because this multipart request is assembled here.
        // The token comes from UserManager at call time, and market_name and app_type are fixed
        // strings.
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        UserManager.getUser()
        params.put("token", UserManager.getApiToken())
        params.put("market_name", "android")
        params.put("app_type", "47")
        params.put("content", content)
        params.put("contact", contact)
        params.put("type", type)
        // The signature is computed before "sign" is added, so it covers only the six entries
        // above. Any field added to params after this line would be sent but not included in the
        // signature.
        val sign: String? = ApiParamsInterceptor.generateApiSecret(params)
        params.put("sign", sign)

        val requestBodyParams: MutableMap<String?, RequestBody?> =
            HashMap<String?, RequestBody?>()
        // Each value is asserted non-null, so a null content, contact or type throws
        // NullPointerException here. That throw happens synchronously when feedBack is called, not
        // as an error of the returned Single.
        for (entry in params.entries) {
            // 将参数的名称和值作为 key-value 对添加到 requestBodyParams 中
            requestBodyParams.put(
                entry.key,
                entry.value!!.toRequestBody("text/plain".toMediaTypeOrNull())
            )
        }

        val shareParts: MutableList<MultipartBody.Part?> =
            java.util.ArrayList<MultipartBody.Part?>()
        // Null bitmaps are skipped, but the list index still names the part. For [b0, null, b2]
        // the parts are "file0" and "file2" with no "file1", and each file name comes from
        // FileNameFormatter.formatName with the same index.
        for (i in bitmapList.indices) {
            val bitmap = bitmapList[i]
            if (bitmap != null) {
                val fileName: String? = FileNameFormatter.formatName("feedback_img", i)
                // Each image is converted to bytes in memory before the request is built, so the
                // whole upload is held in memory while the call runs.
                val requestBody: RequestBody = BitmapUtils.bitmapToBytes(bitmap)
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val videoPart: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file" + i,
                    fileName,
                    requestBody
                )
                shareParts.add(videoPart)
            }
        }
        return compose(mApi!!.feedback(requestBodyParams, shareParts))
    }

    fun feedbackList(page: Int): Single<List<FeedbackBean>> {
        return compose(mApi!!.feedbackList(page))
    }

    fun delFanVideo(videoIds: String?): Single<CollectIndexBean> {
        return compose(mApi!!.delFanVideo(videoIds))
    }

    fun addVideoShelf(videoId: Int?, source: String?): Single<CollectIndexBean> {
        return compose(mApi!!.addVideoShelf(videoId, source))
    }

    fun getAdvInfoCallback(): Single<AdDataInfoBean> {
        return compose(mApi!!.advInfoCallback)
    }

    fun getRecommendTag(): Single<List<TagListBean>> {
        return compose(mApi!!.recommendTag)
    }

    fun setUserTag(paths: String?): Single<String> {
        return compose(mApi!!.setUserTag(paths))
    }

    fun getProfileSetList(): Single<ProfileSetBean> {
        return compose(mApi!!.profileSetList)
    }

    fun setUserDetail(
        nickname: String?,
        avatar: String?,
        gender: Int,
        age: Int,
        birthdate: String?
    ): Single<String> {
        return compose(mApi!!.setUserDetail(nickname, avatar, gender, age, birthdate))
    }

    /**
     * Signs only token, market_name and app_type, the same way feedBack does, and then attaches
     * exactly one image part whose form name and file name are both "avatar".
     */
    fun setUserPhoto(bitmap: Bitmap?): Single<PhotoUrl> {
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        UserManager.getUser()
        params.put("token", UserManager.getApiToken())
        params.put("market_name", "android")
        params.put("app_type", "47")
        val sign: String? = ApiParamsInterceptor.generateApiSecret(params)
        params.put("sign", sign)

        val requestBodyParams: MutableMap<String?, RequestBody?> =
            HashMap<String?, RequestBody?>()
        // Values are asserted non-null in the same way as in feedBack, so a null token from
        // UserManager.getApiToken throws here, synchronously.
        for (entry in params.entries) {
            // 将参数的名称和值作为 key-value 对添加到 requestBodyParams 中
            requestBodyParams.put(
                entry.key,
                entry.value!!.toRequestBody("text/plain".toMediaTypeOrNull())
            )
        }

        val requestBody: RequestBody = BitmapUtils.bitmapToBytes(bitmap)
            .toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val videoPart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "avatar",
            "avatar",
            requestBody
        )

        return compose(mApi!!.setUserPhoto(requestBodyParams, videoPart))
    }

    fun getAppSiteDesc(): Single<List<DescBean>> {
        return compose(mApi!!.appSiteDesc)
    }

    fun getVideoExpense(page: Int?, limit: Int?): Single<List<VideoExpenseBean>> {
        return compose(
            mApi!!.getVideoExpense(page, limit)
        )
    }

    /**
     * A null id throws NullPointerException synchronously from this call, before any Single
     * exists.
     */
    fun getModuleRecommend(id: Int?): Single<List<DiscoverBean>> {
        return compose(mApi!!.getRecommendVideo(id!!))
    }

    /**
     * Both id and page are asserted, so either being null throws before the request is built.
     */
    fun getModuleRecommend(id: Int?, page: Int?): Single<List<DiscoverBean>> {
        return compose(mApi!!.getRecommendVideo(id!!, page!!))
    }

    fun clickAd(adId: Int): Single<String> {
        return compose(mApi!!.clickAd(adId))
    }

    fun clickBook(bookId: Int, position: Int): Single<String> {
        return compose(mApi!!.clickBook(bookId, position))
    }

    fun clickCopyWriter(copyWriterId: Int): Single<String> {
        return compose(mApi!!.clickCopyWriter(copyWriterId))
    }

    fun getUserSubscribe(): Single<UserSubscribeBean> {
        return compose(mApi!!.userSubscribe)
    }

    fun accountCancellation(): Single<String> {
        return compose(mApi!!.accountCancellation())
    }

    fun getProductList(text: String?): Single<ChargeProduct> {
        return compose(mApi!!.getProductList1(text))
    }

    fun getPaywallGear(id: Int): Single<ChargeProduct> {
        return compose(mApi!!.getPaywallGear(id))
    }

    fun uploadPaywallGearShow(): Single<String> {
        return compose(mApi!!.uploadPaywallGearShow())
    }

    fun getUserPaymentType(): Single<UserPaymentResult> {
        return compose(mApi!!.userPaymentType)
    }

    fun uploadSubscribeDisplay(id: String?, ab_value: Int): Single<String> {
        return compose(
            mApi!!.uploadSubscribeDisplay(id, ab_value)
        )
    }

    fun checkBillSubs(
        googleOrderId: String?,
        productId: String?,
        paySource: String?,
        proToken: String?
    ): Single<String> {
        return compose(mApi!!.checkBillSubs(productId, paySource, proToken))
    }

    fun consumeCallback(oriOrderId: String?): Single<String> {
        return compose(mApi!!.consumeOrderCallback(oriOrderId))
    }

    fun checkBill(
        googleOrderId: String?,
        productId: String?,
        paySource: String?,
        proToken: String?,
        currency: String?
    ): Single<String> {
        return compose(
            mApi!!.checkBill(googleOrderId, productId, paySource, proToken, currency)
        )
    }

    /**
     * Mutates the caller's map in place. source_type is added only when
     * PaySourceTracker.sourceType is not empty, source_id only when it is not 0, and
     * is_show_free_max always, as a string. For example, sourceId 7 and an empty sourceType add
     * source_id="7" but no source_type.
     */
    fun createOrder(params: MutableMap<String, Any?>): Single<String> {
        if (DisplayTextUtils.isNotEmpty(PaySourceTracker.sourceType)) {
            params["source_type"] = PaySourceTracker.sourceType
        }
        val sourceId = PaySourceTracker.sourceId
        if (sourceId != 0) {
            params["source_id"] = sourceId.toString()
        }
        params["is_show_free_max"] = PaywallConfig.showFreeMax.toString()
        return compose(mApi!!.createOrder(params))
    }

    /**
     * extra, when given, is the same map that receives source_type and source_id, so the caller
     * sees those entries afterwards but not is_show_free_max, which goes only into the filtered
     * copy.
     */
    fun createOrder(
        bean: RequestOrderBean,
        extra: MutableMap<String, String?>?,
        type: Int?
    ): Single<String> {
        val params: MutableMap<String, String?> = extra ?: HashMap()
        if (DisplayTextUtils.isNotEmpty(PaySourceTracker.sourceType)) {
            params["source_type"] = PaySourceTracker.sourceType
        }
        val sourceId = PaySourceTracker.sourceId
        if (sourceId != 0) {
            params["source_id"] = sourceId.toString()
        }
        // 只保留值不为空的参数
        val orderParams = params.filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        orderParams["is_show_free_max"] = PaywallConfig.showFreeMax.toString()
        // The eighth argument is derived, not passed in: 1 when bean.video_id is greater than 0,
        // otherwise 0. For video_id 0 it is 0.
        return compose(
            mApi!!.createOrder(
                bean.video_id, bean.episodes_id, bean.realPrice, bean.currency,
                bean.rechargeTemplateId, bean.rechargeGearId, type,
                if (bean.video_id > 0) 1 else 0, bean.payType, bean.offerType, orderParams
            )
        )
    }

    fun getStaggerRankVideos(): Single<StaggerRank> {
        return compose(mApi!!.staggerRankVideos)
    }

    fun getRankTab(): Single<List<RankTab>> {
        return compose(mApi!!.rankTab)
    }

    fun getVideoList(
        page: Int,
        termId: Int,
        updatedCust: Int,
        videoTagId: Int,
        locatCust: Int,
        filterConsume: Int
    ): Single<List<DiscoverBean>> {
        // The page size is fixed at 10 and is the first argument, ahead of page.
        return compose(
            mApi!!.getVideoList(
                10, page, termId, updatedCust, videoTagId,
                locatCust, filterConsume
            )
        )
    }

    fun getRankTitle(): Single<List<RankTitleBean>> {
        return compose(mApi!!.rankTitle)
    }

    fun getCustomTag(): Single<List<LabelBean>> {
        return compose(mApi!!.customTag)
    }

    fun getDiscountVideo(): Single<EpisodeFavBean> {
        return compose(mApi!!.discountVideo)
    }

    fun getTotalDailyBonus(): Single<DailyBonus> {
        return compose(mApi!!.totalDailyBonus)
    }

    fun getLinkBonus(): Single<String> {
        return compose(mApi!!.linkBonus)
    }

    fun hasLinkBonus(): Single<FreeBonusBean> {
        return compose(mApi!!.hasLinkBonus())
    }

    fun getMesssage(
        page: Int,
        page_size: Int,
        type: Int
    ): Single<List<MessageBean>> {
        return compose(
            mApi!!.getMesssage(page, page_size, type)
        )
    }

    fun getRewardHistory(page: Int): Single<List<GiftHistoryBean>> {
        return compose(mApi!!.giftHistory(page))
    }

    fun getTopupHistory(page: Int): Single<List<RechargeHistoryBean>> {
        return compose(mApi!!.topupHistory(page))
    }

    fun getEpisodesUrl(videoId: Int, fromSource: Int): Single<EpisodesContent> {
        return compose(mApi!!.getEpisodesUrl(videoId, fromSource))
    }

    /**
     * An episodeId of -1 switches to the material endpoint, which takes only videoId, so
     * fromSource is not sent in that case.
     */
    fun getEpisodesContent(videoId: Int, episodeId: Int, fromSource: Int): Single<EpisodesContent> {
        // episodeId 为 -1 时请求素材内容
        if (episodeId == -1) {
            return compose(mApi!!.getMaterialContent(videoId))
        }
        return compose(mApi!!.getEpisodesContent(videoId, episodeId, fromSource))
    }

    fun getPurchaseHistory(page: Int): Single<List<PurchaseHistoryBean>> {
        return compose(mApi!!.purchaseHistory(page))
    }

    fun delHistoryVideo(videoIds: String?): Single<String> {
        return compose(mApi!!.delHistoryVideo(videoIds))
    }

    fun getStartRecommend(): Single<List<DiscoverBean>> {
        return compose(mApi!!.startRecommend)
    }

    fun getVipExpiredData(type: Int): Single<VipExpiredResult> {
        return compose(mApi!!.getExpiredVipData(type))
    }

    fun getVipRecommendVideo(): Single<List<VipRecommendVideo>> {
        return compose(mApi!!.vipRecommendVideo)
    }

    fun getVoucherList(page: Int, limit: Int): Single<VoucherDataBean> {
        return compose(mApi!!.voucherList(page, limit))
    }

    fun batchUnlock(videoId: Int, episodeCount: Int): Single<BuyEpisodeBean> {
        return compose(mApi!!.batchUnlock(videoId, episodeCount))
    }

    fun getBatchUnlockList(videoId: Int): Single<BatchUnlockDataBean> {
        return compose(mApi!!.getBatchUnlockList(videoId))
    }

    fun buyEpisodes(videoId: Int, episodeId: Int): Single<BuyEpisodeBean> {
        return compose(mApi!!.buyEpisodes(videoId, episodeId))
    }

    fun autoBuyEpisodes(productId: Int?): Single<String> {
        return compose(mApi!!.autoBuyEpisodes(productId))
    }

    fun getFreeUnlockEpisodes(
        videoId: Int,
        episodeId: Int,
        callbackSource: String?,
        channelId: Int,
        unlockCount: Int,
        unlockMode: Int
    ): Single<String> {
        return compose(
            mApi!!.getFreeUnlockEpisodes(
                videoId, episodeId, callbackSource, channelId,
                unlockCount, unlockMode
            )
        )
    }

    fun getUnlockEpisodes(
        videoId: Int,
        episodeId: Int,
        callbackSource: String?,
        channelId: Int,
        unlockCount: Int,
        unlockMode: Int
    ): Single<UnlockEpisodesBean> {
        return compose(
            mApi!!.getUnlockEpisodes(
                videoId, episodeId, callbackSource, channelId,
                unlockCount, unlockMode
            )
        )
    }

    fun likeEpisode(videoId: Int?, episodeId: Int, action: Int): Single<LikeIndexBean> {
        return compose(mApi!!.likeEpisode(videoId, episodeId, action))
    }

    fun restoreOrders(): Single<String> {
        return compose(mApi!!.restoreOrders())
    }

    fun delFirebaseRel(): Single<String> {
        return compose(mApi!!.delFirebaseRel())
    }

    fun cancelHomeSign(): Single<String> {
        return compose(mApi!!.cancelHomeSign())
    }

    fun recordPayPageSource(source: String?): Single<String> {
        // The token is read from UserManager at call time and passed as an explicit argument.
        return compose(mApi!!.recordPayPageSource(UserManager.getApiToken(), source))
    }

    /**
     * 获取订阅套餐
     */
    fun getSubscribeGear(): Single<SubscribeBean> {
        // The argument is always the constant 1.
        return compose(mApi!!.getSubscribeGear(1))
    }

    fun setUserLanguage(language: String?): Single<String> {
        return compose(mApi!!.setUserLanguage(language))
    }

    fun checkBookLanguage(book_id: Int): Single<BookLanChangeBean> {
        return compose(mApi!!.checkBookLanguage(book_id))
    }

    fun getEpisodesList(book_id: Int?): Single<List<EpisodeInfoBean>> {
        return compose(mApi!!.getEpisodesList(book_id))
    }

    fun getVideoInfo(videoId: Int): Single<VideoInfoBean> {
        return compose(mApi!!.getVideoInfo(videoId))
    }

    fun setUserExperimentGroup(body: JSONObject?): Single<String> {
        return compose(mApi!!.setUserExperimentGroup(body))
    }

    fun getUserInfo(): Single<User> {
        return compose(mApi!!.userInfo)
    }

    /**
     * Both values are asserted non-null, so a null productType or isSubscribe throws
     * synchronously.
     */
    fun reportSubscribe(productType: Int?, isSubscribe: Int?): Single<String> {
        return compose(
            mApi!!.reportSubscribe(productType!!, isSubscribe!!)
        )
    }

    fun getExperimentConfigByKey(key: String?): Single<UserExperimentBean> {
        return compose(mApi!!.getExperimentConfigByKey(key))
    }

    fun passwordAttribution(source: Int): Single<String> {
        return compose(mApi!!.passwordAttribution(source))
    }

    fun uploadPasswordAttrView(
        passwordId: Int,
        actionType: Int
    ): Single<String> {
        return compose(
            mApi!!.uploadPasswordAttrView(passwordId, actionType)
        )
    }

    fun uploadShareInfo(
        bookId: Int,
        episodesId: Int
    ): Single<String> {
        return compose(
            mApi!!.uploadShareVideo(bookId, episodesId)
        )
    }

    fun redeemCode(code: String?): Single<ExchangeCodeBean> {
        return compose(mApi!!.redeemCode(code))
    }

    fun userPushRecord(): Single<UserPushRecord> {
        return compose(mApi!!.userPushRecord())
    }

    fun getGiftBonus(): Single<String> {
        return compose(mApi!!.giftBonus)
    }

    fun searchBook(
        keyword: String?,
        offset: Int,
        isNewUser: Boolean
    ): Single<List<SearchBookBean>> {
        // The page size depends on isNewUser: 12 for new users, 10 otherwise. offset is forwarded
        // unchanged.
        return compose(
            mApi!!.searchUpdate(
                keyword, offset, if (isNewUser) 12 else 10
            )
        )
    }

    fun searchAssociate(keyword: String?): Single<List<AssociateBook>> {
        return compose(mApi!!.searchAssociate(keyword))
    }

    fun getSearchRecommendVideo(): Single<List<DiscoverBean>> {
        return compose(mApi!!.searchRecommendVideo)
    }

    fun getTagSearch(tagId: Int, page: Int): Single<List<DiscoverBean>> {
        // The page size is fixed at 10.
        return compose(mApi!!.getTagSearch(tagId, page, 10))
    }

    fun bindEmail(email: String?, code: String?): Single<String> {
        return compose(mApi!!.bindEmail(email, code))
    }

    fun sendEmailCode(email: String?): Single<String> {
        return compose(mApi!!.sendEmailCode(email))
    }

    fun bindPixelCode(
        bindPixelId: String?,
        bindAccessToken: String?,
        bindUserPixelId: String?
    ): Single<String> {
        return compose(mApi!!.bindPixelCode(bindPixelId, bindAccessToken, bindUserPixelId))
    }

    fun webPayGuide(): Single<WebPayGuideBean> {
        return compose(mApi!!.webPayGuide())
    }

    fun cancelThirdSubscription(googleOrderId: String?): Single<String> {
        return compose(mApi!!.cancelThirdSubscription(googleOrderId))
    }

    fun getWebsiteAccount(deviceId: String?): Single<SwitchAccountBean> {
        return compose(mApi!!.getWebsiteAccount(deviceId))
    }

    fun websiteUserSwitching(
        homeUserId: String?,
        switchUserId: String?
    ): Single<String> {
        return compose(mApi!!.websiteUserSwitching(homeUserId, switchUserId))
    }

    fun uploadUserAttrInfo(params: MutableMap<String?, Any?>?): Single<String> {
        return compose(mApi!!.uploadUserAttrInfo(params))
    }

    fun rechargeRetention(): Single<RetentionBean> {
        return compose(mApi!!.rechargeRetention1())
    }

    fun uploadSingleAdInfo(map: MutableMap<String?, Any?>?): Single<String> {
        return compose(mApi!!.uploadSingleAdInfo(map))
    }

    fun uploadAdInfo(adInfo: String?): Single<String> {
        return compose(mApi!!.uploadAdInfo(adInfo))
    }

    fun getCountryList(): Single<List<CountrySetBean>> {
        return compose(mApi!!.countryList)
    }

    /**
     * Any exception, including the NullPointerException from a null details, makes this return an
     * empty string instead of failing. On success the result is a JSON object with seven keys
     * taken from the referrer details.
     */
    fun logReferrerInfo(details: ReferrerDetails?): String {
        return try {
            val info = JSONObject()
            info.put("install_begin_timestamp_seconds", details!!.installBeginTimestampSeconds)
            info.put("referrer_click_timestamp_seconds", details.referrerClickTimestampSeconds)
            info.put("google_play_instant", details.googlePlayInstantParam)
            info.put("referrer_click_timestamp_server_seconds", details.referrerClickTimestampServerSeconds)
            info.put("install_version", details.installVersion)
            info.put("install_referrer", details.installReferrer)
            info.put("install_begin_timestamp_server_seconds", details.installBeginTimestampServerSeconds)
            info.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sends the referrer JSON from logReferrerInfo together with a first-install flag taken from
     * preferences.
     */
    fun webLinkAttribution(
        weblink_adjust_id: String?,
        attribution: String?,
        gclid: String?,
        utm_source: String?,
        utm_campaign: String?,
        details: ReferrerDetails?
    ): Single<WebAttributionBean> {
        // A missing key reads as 1, so the first call after install sends 1 and every later call
        // sends 0.
        val last: Int = SpUtils2.getInstance().preferences.getInt("new_install", 1)
        // 清除标记，下次为老用户
        SpUtils2.getInstance().putInt2("new_install", 0)
        // The flag has already been reset to 0 at this point, before the request is even built, so
        // a failed or disposed request still leaves later calls sending 0.
        val info: String = logReferrerInfo(details)
        return compose(
            mApi!!.weblinkAttribution(
                weblink_adjust_id, attribution, gclid, utm_source, utm_campaign,
                last, info
            )
        )
    }

    fun warmBootAttributionCheck(): Single<WebAttributionBean> {
        return compose(mApi!!.warmBootAttributionCheck())
    }

    fun advRetentionReport(): Single<String> {
        return compose(mApi!!.advRetentionReport())
    }

    fun activeTime(logTime: Long, btnClickTime: Long): Single<String> {
        return compose(mApi!!.activeTime(logTime, btnClickTime))
    }

    fun userEndTime(
        type: Int,
        bookId: Int,
        coi: String?
    ): Single<String> {
        return compose(mApi!!.userEndTime(type, bookId, coi))
    }

    fun uploadViewTime(
        videoId: Int,
        episodeId: Int,
        viewTime: Long,
        source: String?,
        type: Int,
        status: Int,
        position: Int
    ): Single<String> {
        return compose(mApi!!.uploadViewTime(videoId, episodeId, viewTime, source, type, status, position))
    }

    fun homeSign(): Single<String> {
        return compose(mApi!!.homeSign())
    }

    fun checkin(): Single<SigninResultBean> {
        return compose(mApi!!.checkin())
    }

    fun remindHomeSign(timestamp: Int): Single<String> {
        return compose(mApi!!.remindHomeSign(timestamp))
    }

    fun getCategoriesTab(): Single<List<FilterOption>> {
        return compose(mApi!!.categoriesTab)
    }

    fun getHomeTabs(): Single<HomeTabResult> {
        // The lite tabs endpoint is chosen whenever the current user's isPromoUser is not 0,
        // checked at each call.
        return compose(if (UserManager.getUser().isPromoUser != 0) mApi!!.liteGetHomeTabs() else mApi!!.homeTabs)
    }

    fun getHomeData(versionId: Int): Single<List<HomeSection>> {
        // Uses the same promo switch as getHomeTabs and forwards versionId to whichever endpoint
        // is chosen.
        return compose(if (UserManager.getUser().isPromoUser != 0) mApi!!.liteGetHomeData2(versionId) else mApi!!.getHomeData2(versionId))
    }

    fun getHomeMore(
        pin: Int,
        moduleId: Int,
        current: Int,
        loadTagId: Int?
    ): Single<List<DiscoverBean>> {
        // The page size is fixed at 10 and is passed between moduleId and current.
        return compose(mApi!!.getHomeMore(pin, moduleId, 10, current, loadTagId))
    }

    fun getAdUsedUpReminderData(): Single<List<RetentionGood>> {
        return compose(mApi!!.adUsedUpReminderData)
    }

    fun getForYouList(): Single<ForYouBean> {
        return compose(mApi!!.forYouList)
    }

    fun getSplashAds(): Single<List<SplashAdBean>> {
        return compose(mApi!!.splashAds)
    }

    fun getPopupValentine(): Single<Popup> {
        return compose(mApi!!.getPopupValentine(TAG_VALENTINE))
    }

    fun popupShow(popupId: Int): Single<String> {
        return compose(mApi!!.popupShow(popupId))
    }

    fun ratingPopupUpload(type: Int): Single<String> {
        return compose(mApi!!.ratingPopupUpload(type))
    }

    fun uploadEnterPlayer(versionInfo: String?): Single<String> {
        return compose(mApi!!.uploadEnterPlayer(versionInfo))
    }

    fun getHomeMoreByModule(
        versionId: Int,
        page: Int
    ): Single<List<DiscoverBean>> {
        // Both branches use a page size of 9 and the argument order (page, versionId, 9), which is
        // the reverse of this method's own parameter order.
        return if (UserManager.getUser().isPromoUser != 0) compose(mApi!!.liteGetModuleRecommend(page, versionId, 9)) else compose(mApi!!.getModuleRecommend(page, versionId, 9))
    }

    fun getHotList(pin: Int): Single<List<HotVideoBean>> {
        return compose(mApi!!.getHotList(pin))
    }

    fun myFavVideo(page: Int?, limit: Int?): Single<List<EpisodeFavBean>> {
        // Uses the same promo switch, forwarding page and limit unchanged.
        return compose(if (UserManager.getUser().isPromoUser != 0) mApi!!.liteMyFavVideo(page, limit) else mApi!!.myFavVideo(page, limit))
    }

    fun uploadMobileParams(
        phoneModel: String?,
        phoneBrand: String?,
        androidVersion: String?,
        installChannel: String?,
        phoneNetType: String?,
        phoneProvider: String?,
        phoneLanguage: String?,
        phoneCountry: String?,
        timeZone: String?
    ): Single<String> {
        return compose(
            mApi!!.uploadMobileParam(
                phoneModel, phoneBrand, androidVersion, installChannel, phoneNetType,
                phoneProvider, phoneLanguage, phoneCountry, timeZone
            )
        )
    }

    fun getMobAdUploadConfig(): Single<MobAdConfig> {
        return compose(mApi!!.mobConfig)
    }

    fun getCharts(updatedCust: Int): Single<List<ChartsBean>> {
        return compose(mApi!!.getCharts(updatedCust))
    }

    fun newcomerSpecialsV2(): Single<List<NewcomerActivityBean>> {
        return compose(mApi!!.newcomerSpecialsV2())
    }

    fun notificationClick(params: MutableMap<String?, String?>?): Single<String> {
        return compose(mApi!!.notificationClick(params))
    }

    fun redEnvelopeExpiryReminder(): Single<VoucherExpirySoonBean> {
        return compose(mApi!!.redEnvelopeExpiryReminder())
    }

    fun getAccomplishWelfare(id: Int, code: String?, action: Int): Single<String> {
        return compose(mApi!!.getAccomplishWelfare(id, code, action))
    }

    fun getClaimedData(): Single<WelfareClaimedData> {
        return compose(mApi!!.claimedData)
    }

    fun getWelfareList(): Single<WelfareListData> {
        // The argument is always the constant 0.
        return compose(mApi!!.getWelfareList(0))
    }

    fun receiveRechargeWelfare(id: String?): Single<String> {
        return compose(mApi!!.receiveRechargeWelfare(id))
    }

    fun receiveWelfare(id: String?): Single<String> {
        // The id is forwarded with the constant 0 as the second argument.
        return compose(mApi!!.receiveWelfare(id, 0))
    }

    fun getSpecifiedTaskCompleted(): Single<TaskCompletedBean> {
        return compose(mApi!!.specifiedTaskCompleted)
    }

    fun reportNotifySwitch(statusValue: Int): Single<String> {
        return compose(mApi!!.reportNotifySwitch(statusValue))
    }

    companion object {
        const val TYPE_SUB: Int = 1
        const val TYPE_SUB_CANCEL: Int = 2

        // 第一个key作为提供服务的业务，应用内 创建不同的retrofit
        private val sparseArray = SparseArray<ApiServices?>(
            ApiHost.entries.toTypedArray().size
        )

        /**
         * Forgets the cached instance so that the next getInstance builds a new one with the
         * current host. The old instance's client is not cancelled here, so its running calls
         * continue.
         */
        @JvmStatic
        fun clearSparseArray() {
            sparseArray.clear()
        }

        /**
         * 只需获取当前环境的单例模式
         */
        @JvmStatic
        fun getInstance(): ApiServices {
                // The cache is always keyed by the Official ordinal, whatever host is returned.
                // The host is read on every call but used only when the slot is empty, so a
                // changed host takes effect only after clearSparseArray.
                val official = ApiHost.Official.ordinal
                val host = ApiHosts.getHost()
                val getApiService = sparseArray


                var apiServices = getApiService.get(official)
                // The check-then-put has no lock, so concurrent first calls can each construct an
                // instance, and the last put wins.
                if (apiServices == null) {
                    apiServices = ApiServices(host)
                    getApiService.put(official, apiServices)
                }

                return apiServices
            }

        /**
         * Runs cacheAds and then reset, which is the reverse of the order in thirdLogin. Each call
         * is in its own try, so a ClassCastException or a failure in the first still lets the
         * second run.
         */
        private fun runGuestLoginCleanup() {
            try {
                AppUtils.getApp().let {
                    (it as App).appViewModel
                }?.cacheAds()
            } catch (e: Exception) {
            }

            try {
                AppUtils.getApp().let {
                    (it as App).appViewModel
                }?.reset()
            } catch (e: Exception) {
            }
        }
    }
}
