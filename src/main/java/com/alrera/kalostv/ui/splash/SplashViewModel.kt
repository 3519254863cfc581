/*
 * Runs the splash startup steps: it gets or renews a login token through guest or third-party
 * login, picks the splash ad to show from the list stored under "splash_ads", and reports
 * notification clicks. Each login path shown hands its raw response to saveToken, which moves the
 * "token" field into UserManager. Results reach the screen through LiveData fields and single
 * events: skipSplashEvent, noAdEvent, or showTime with adBean from requestSplash, and loginEvent
 * once finishLoading runs. isRefreshing starts true and is only cleared in finishLoading.
 */
package com.alrera.kalostv.ui.splash

import account.viewmodel.SwitchingAction
import analytics3.AnalyticsEvents
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.dispatch.StartupDispatcher
import app.util2.JsonUtils2
import app.util2.SubscriptionCache
import app.util2.SpUtils2
import com.google.android.gms.common.util.Base64Utils
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.App
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils
import functional.AdPriorityComparator
import util.functional.ComparatorAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

class SplashViewModel : BaseViewModel() {
    @JvmField
    var splashDone: Boolean = false
    @JvmField
    val showTime: MutableLiveData<Int> = MutableLiveData<Int>()
    @JvmField
    val errorCode: SingleLiveEvent<Int> = SingleLiveEvent<Int>()
    @JvmField
    val adBean: MutableLiveData<SplashAdBean> = MutableLiveData<SplashAdBean>()
    @JvmField
    val skipSplashEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    /**
     * Starts false and is set back to false in finishLoading; tokenReady below is this same
     * instance, so both names see every post.
     */
    @JvmField
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * The lite splash binding reads the loading state under this name.
     */
    @JvmField
    val tokenReady: MutableLiveData<Boolean> = isLoading
    /**
     * Cleared when no splash ad is to be shown, so the app-open ad is not tried either.
     */
    @JvmField
    var adEnabled: Boolean = true
    @JvmField
    val loginEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()
    @JvmField
    val noAdEvent: SingleLiveEvent<Void?> = SingleLiveEvent<Void?>()
    @JvmField
    var isRefreshing: Boolean = true

    /**
     * Requests a guest login; doOnNext saves the token before TokenRefreshConsumer logs success,
     * and the doFinally action runs on success and error alike.
     */
    fun refreshToken() {
        SubscriptionCache.logDebug("loginProcess", "token refreshToken")
        ApiServices.getInstance().guestLogin()
            .doFinally(SwitchingAction(this, 7))
            .toFlowable()
            .doOnNext(object : Consumer<Any> {
                override fun accept(o: Any) {
                    SplashViewModel.saveToken(o as String)
                }
            })
            .subscribe(
                TokenRefreshConsumer,
                TokenRefreshErrorConsumer
            )
    }

    /**
     * The login or token renewal ended, whether it worked or not: the splash goes on.
     */
    fun finishLoading() {
        // Set directly, unlike the LiveData posts, so it is already false when this method
        // returns, before any observer runs.
        isRefreshing = false
        isLoading.postValue(false)
        loginEvent.postValue(null)
    }

    fun reportNotificationClick(bundle: Bundle?) {
        // Each extra becomes a string, and a null value is stored as the text "null" because
        // Kotlin's toString on a null receiver returns that; a null bundle sends an empty map.
        val map = HashMap<String?, String?>()
        if (bundle != null) {
            for (key in bundle.keySet()) {
                map.put(key, bundle.get(key).toString())
            }
        }
        // The map is stored as JSON on the App instance; a failure here is printed and the click
        // report below is still sent.
        try {
            (AppUtils.getApp() as App).languageCode = JsonUtils2.toJson2(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ApiServices.getInstance().notificationClick(map).subscribe(object : HttpObserver<Any?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(`object`: Any?) {
            }
        })
    }

    fun guestLoginWithAdId() {
        // The non-null assertion throws if getString returns null; an empty string is the case
        // that triggers the delay.
        val ad_id = SpUtils2.getInstance().getString("google_adid")
        // Without an ad id yet, wait a moment before logging in as guest
        val delay = (if (ad_id!!.isEmpty()) 2000 else 0).toLong()

        // After the delay, the Single runs on the io scheduler; only its onSuccess starts
        // guestLogin, handing the response to SplashLoginObserver, while an error ends the chain
        // with no login.
        Single.create(
            StartupDispatcher(17)
        )
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                }

                override fun onSuccess(o: String) {
                    ApiServices.getInstance().guestLogin()
                        .doFinally(SwitchingAction(this@SplashViewModel, 7))
                        .subscribe(SplashLoginObserver(this@SplashViewModel))
                }
            })
    }

    fun refreshThirdToken() {
        SubscriptionCache.logDebug("loginProcess", "token refreshThirdToken")
        // A null nickname or third id is sent as an empty string; login_type goes into the map and
        // is also passed separately to thirdLogin.
        val map = HashMap<String?, Any?>()
        val user = UserManager.getUser()
        map.put("nick_name", if (user.nickname != null) user.nickname else "")
        map.put("third_id", if (user.thirdId != null) user.thirdId else "")
        map.put("login_type", user.loginType)
        val loginType = user.loginType
        ApiServices.getInstance().thirdLogin(map, loginType)
            .doFinally(SwitchingAction(this, 8))
            .toFlowable()
            .doOnNext(object : Consumer<Any> {
                override fun accept(o: Any) {
                    SplashViewModel.saveToken(o as String)
                }
            })
            .subscribe(
                GoogleTokenRefreshConsumer,
                GoogleTokenRefreshErrorConsumer
            )

        // Logged right after subscribing, so it does not wait for or depend on the third-party
        // login's outcome.
        AnalyticsEvents.logSignUp(loginType)
    }

    fun requestSplash() {
        // The flag defaults to true, so the very first call stores false and skips the splash
        // without an ad; later calls go on to the ad list.
        if (SpUtils2.getInstance().preferences
                .getBoolean("first_launch_no_ad", true)
        ) {
            SpUtils2.getInstance().putBoolean2("first_launch_no_ad", false)
            skipSplashEvent.call()
            return
        }

        val data = SpUtils2.getInstance().getString("splash_ads")
        val ads: MutableList<SplashAdBean>? =
            Gson().fromJson<MutableList<SplashAdBean>?>(
                data,
                object : TypeToken<MutableList<SplashAdBean?>?>() {
                }.getType()
            )

        // No stored list and an empty list both end in noAdEvent.
        if (ads == null || CollectionUtils.isEmpty(ads)) {
            noAdEvent.call()
            return
        }

        // Keep only ads that are currently active, remembering their position in the stored list
        val arrayList = ArrayList<SplashAdBean?>()
        val now = System.currentTimeMillis() / 1000
        // Times are in seconds and the bounds are strict: an ad with startTime 100 and endTime 200
        // is kept at now 150 but not at now 100 or 200, and a showTime of 0 drops it too.
        // tempIndex records its position in ads so the chosen ad can be written back.
        for ((index, ad) in ads.withIndex()) {
            if (ad.startTime < now && ad.endTime > now && ad.showTime > 0) {
                ad.tempIndex = index
                arrayList.add(ad)
            }
        }
        if (CollectionUtils.isEmpty(arrayList)) {
            noAdEvent.call()
            return
        }

        // The first element after sorting with AdPriorityComparator is the one shown.
        arrayList.sortWith(ComparatorAdapter(AdPriorityComparator()))
        val adBeanNew = arrayList.get(0)
        showTime.postValue(adBeanNew!!.showTime)
        adBean.postValue(adBeanNew)

        // The shown ad gets displayTime set to now and goes back into its original slot, e.g.
        // tempIndex 1 replaces ads[1], before the whole list is saved again for the next call.
        adBeanNew.displayTime = now
        ads.set(adBeanNew.tempIndex, adBeanNew)
        SpUtils2.getInstance().putString("splash_ads", Gson().toJson(ads))
    }

    companion object {
        @JvmStatic
        fun saveToken(response: String) {
            // Parses the response as a JSON object and passes its "token" string to
            // UserManager.changeToken; any exception, such as invalid JSON or a missing token
            // field, is caught and the stored token stays as it was.
            try {
                val asString =
                    (JsonUtils2.fromJson2(response, JsonObject::class.java) as JsonObject)
                        .get("token")
                        .asString
                UserManager.changeToken(asString)
            } catch (e: Exception) {
            }
        }

        // Reads the "exp" claim from the JWT payload; falls back to the current time
        @JvmStatic
        fun getTokenExpiry(token: String): Long {
            // With fewer than two dot-separated parts, this current time in milliseconds is
            // returned unchanged.
            var cur = System.currentTimeMillis()

            val jwt = token.split(".").toTypedArray()
            if (jwt.size > 1) {
                val payloadJson = String(Base64Utils.decode(jwt[1]), Charsets.UTF_8)
                val jo =
                    JsonUtils2.fromJson2(payloadJson, JsonObject::class.java) as JsonObject?
                cur = jo!!.get("exp").getAsLong()
                val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val formatted = sdf.format(Date(cur * 1000L))
                val info = String.format("token info: %s \n exp at: %d %s", jo, cur, formatted)

                SubscriptionCache.logDebug("loginProcess", info)
            }

            return cur
        }
    }

    /**
     * The four consumers below only log how refreshToken and refreshThirdToken ended;
     * TokenRefreshConsumer also records a login analytics event.
     */
    object TokenRefreshErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            SubscriptionCache.logDebug("loginProcess", "token refreshToken error")
        }
    }

    object TokenRefreshConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            SubscriptionCache.logDebug("loginProcess", "token refreshToken done")
            AnalyticsEvents.logLogin()
        }
    }

    object GoogleTokenRefreshErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            SubscriptionCache.logDebug("loginProcess", "token refreshGoogleToken error")
        }
    }

    object GoogleTokenRefreshConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            SubscriptionCache.logDebug("loginProcess", "token refreshGoogleToken done")
        }
    }
}
