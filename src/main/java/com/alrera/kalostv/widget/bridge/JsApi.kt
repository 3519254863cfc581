/*
 * Exposes methods that JavaScript in a WebViewActivity page calls, each taking a JSON text
 * argument and a JsCallback for the reply. Each method parses the argument, then either answers
 * the page straight away (user info, environment info, crypto and signing) or hands the work and
 * often the callback to the activity (purchases, charging, custom modals, screen routing). The
 * activity reference is the only shared state. synAppRouter also stores its callback on the
 * activity so a later photo result can reach the page. Most methods turn exceptions into a
 * JsResults.error reply or, for decryption, an empty string.
 */
package com.alrera.kalostv.widget.bridge

import androidx.activity.result.contract.ActivityResultContracts

import app.util2.DisplayTextUtils
import app.util2.JsonUtils2

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.activity.result.PickVisualMediaRequest

import app.ads.AdStateLiveData

import app.locale.LocaleManager

import analytics.EventRecorder
import analytics.PagePathTracker

import analytics2.Analytics2
import analytics2.AppConfig


import jsbridge.JsResults

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.api.AESCrypt
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiInterface
import com.alrera.kalostv.api.ApiParamsInterceptor
import com.alrera.kalostv.pojo.SynOrderData
import com.alrera.kalostv.pojo.SyncAppCustomModel
import com.alrera.kalostv.pojo.SyncRouterData
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserWebBean
import com.alrera.kalostv.pojo.WebInfoBean
import com.alrera.kalostv.pojo.video.JsLog
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils

import org.json.JSONException
import org.json.JSONObject

class JsApi(context: WebViewActivity, activity: WebViewActivity) {
    @JvmField
    val activity: WebViewActivity

    init {
        this.activity = activity
    }

    @JavascriptInterface
    fun trackerLog(param: Any, callback: JsCallback<JsResult>) {
        // action_params is added only when non-null, but event_name and target_page are always
        // put, even as null. An empty or null current_page is replaced by the page name tracked
        // for WebViewActivity.
        val operationModel = JsonUtils2.fromJson2(param.toString(), JsLog::class.java)
        val eventName = operationModel.event_name
        val target = operationModel.target_page
        var current = operationModel.current_page
        val action_params = operationModel.action_params
        val map = HashMap<String, Any?>()
        if (action_params != null) {
            map.put("action_params", action_params)
        }
        map.put("event_name", eventName)
        if (TextUtils.isEmpty(current)) {
            current = PagePathTracker.pageNameOf(WebViewActivity::class.java)
        }
        map.put("current_page", current)
        map.put("target_page", target)
        EventRecorder.trackEvent(map)
    }

    @JavascriptInterface
    fun fetchGoodsInfo(param: Any, callback: JsCallback<JsResult>) {
        Log.d("fetchGoodsInfo", param.toString())
        try {
            val payObject = Gson().fromJson(param.toString(), JsonObject::class.java)
            // goodId is required: if it is missing, get returns null and asString throws, and the
            // catch reports that as an error. offerId is optional and is passed on as null when it
            // is absent.
            val goodsId: String = payObject.get("goodId").asString
            val offerId = payObject.get("offerId")
            activity.handleSubscribe(goodsId, offerId?.asString, callback)
        } catch (e: Exception) {
            callback.complete(JsResults.error(e.message))
        }
    }


    /**
     * 前端主动触发：批量获取商品信息
     *
     * @param msg JSON 数组字符串，例如: ["sub1","sub2"]
     */
    @JavascriptInterface
    fun fetchMultiGoodsInfo(msg: Any?, callback: JsCallback<JsResult>) {
        // Logging has its own try so that a failure there ends the call with an error before any
        // parsing starts.
        try {
            Log.d("fetchMultiGoodsInfo", msg.toString())
        } catch (e: Exception) {
            callback.complete(JsResults.error(e.message))
            return
        }
        try {
            val gson = Gson()
            val type = object : TypeToken<MutableList<String?>?>() {
            }.type
            // Gson reads a JSON string array, for example ["sub1","sub2"], into a two-element list
            // that submitSkuList receives together with the callback. Malformed input lands in the
            // catch as an error result.
            val skuList: List<String> = gson.fromJson<List<String>>(msg.toString(), type)
            activity.submitSkuList(skuList, callback)
        } catch (e: Exception) {
            callback.complete(JsResults.error(e.message))
        }
    }


    @JavascriptInterface
    fun sendParamsToApp(param: Any, callback: JsCallback<JsResult>) {
        try {
            // The argument must look like {"target":...,"params":{...}}. A missing key throws, the
            // outer catch only prints the stack trace, and this method never completes the
            // callback.
            val jsonObj = JSONObject(param.toString())
            val target = jsonObj.getString("target")
            val params = jsonObj.getJSONObject("params")
            try {
                // Only a kalos_web_recharge target whose params carry success "1" posts true to
                // AdStateLiveData.errorEvent and closes the page. Params without "success" throw,
                // and the rethrown RuntimeException reaches the outer catch.
                if ((target == "kalos_web_recharge") && (params.getString("success") == "1")) {
                    AdStateLiveData.errorEvent.postValue(true)
                    activity.finish()

                }
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    fun synActivityCharge(param: Any, callback: JsCallback<JsResult>) {
        // The parsed order data and the callback both go to startJsCharge, which decides when the
        // page gets its reply.
        val chargeData = JsonUtils2.fromJson2(param.toString(), SynOrderData::class.java)
        activity.startJsCharge(chargeData, callback)
    }

    @JavascriptInterface
    fun synAppRouter(msg: Any, syncResult: JsCallback<String>) {
        val synRouter = JsonUtils2.fromJson2(msg.toString(), SyncRouterData::class.java)
        Log.d("JsApi", String.format("msg:%s syncResult:%s", msg, synRouter))
        // The callback is stored before any branching, so it is replaced on every routing call,
        // not only for photo_library.
        activity.imageCallback = syncResult
        // MainActivity is the default destination; the branches below may replace it or return
        // early.
        var intent: Intent = Intent(activity, MainActivity::class.java)
        // "pop" only closes this page and starts nothing.
        if (synRouter.target == "pop") {
            activity.finish()
            return
        }
        // feed_back with pageCover opens a new WebViewActivity on the current host's feedback
        // page. Without pageCover it falls through to MainActivity with a target extra.
        if (synRouter.target == "feed_back") {
            if (synRouter.pageCover) {
                Analytics2.ProducerHolder.instance.logFeedBack()
                val feedback = ApiHosts.getHost() + "/feedback?app-version=2.12.1"
                intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", feedback)
                val params: MutableMap<String, Any?> = HashMap()
                params.put("web_url", feedback)
                activity.startActivity(intent, WebViewActivity::class.java, params)
                return
            }
        }
        // With pageCover, "charge" switches to TopupActivity and "player" switches to
        // VideoPlayerActivity tagged as a web recommendation. Any other target keeps MainActivity.
        if (synRouter.pageCover) {
            if (synRouter.target == "charge") {
                intent = Intent(activity, TopupActivity::class.java)
            } else if (synRouter.target == "player") {
                intent = Intent(activity, VideoPlayerActivity::class.java)
                intent.putExtra("recommend_type", "web")
            }
        }
        // photo_library starts no activity: API 33 and above opens the system image picker through
        // purchaseLauncher, while older versions first request READ_EXTERNAL_STORAGE through
        // photoPermissionLauncher.
        if (synRouter.target == "photo_library") {
            if (Build.VERSION.SDK_INT >= 33) {
                analytics.EventLogger.logEvent("photo_picker_launch", WebViewActivity::class.java)
                val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                val request: PickVisualMediaRequest = PickVisualMediaRequest.Builder()
                    .setMediaType(mediaType)
                    .build()
                activity.purchaseLauncher.launch(request)
            } else {
                activity.photoPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return
        }
        intent.putExtra("target", synRouter.target)
        if (synRouter.payload != null) {
            // Payload values keep their type when they are String, Int, Long or Boolean. Anything
            // else is concatenated into a string, so a Double 2.5 becomes "2.5" and a null becomes
            // "null".
            for (entry in synRouter.payload!!.entries) {
                if (entry.value is String) {
                    intent.putExtra(entry.key, entry.value as String)
                } else if (entry.value is Int) {
                    intent.putExtra(entry.key, entry.value as Int)
                } else if (entry.value is Long) {
                    intent.putExtra(entry.key, entry.value as Long)
                } else if (entry.value is Boolean) {
                    intent.putExtra(entry.key, entry.value as Boolean)
                } else {
                    intent.putExtra(entry.key, "" + entry.value)
                }
            }
        }
        // A covering charge page goes through the activity's three-argument startActivity overload
        // with no params. Every other route uses the plain one.
        if (synRouter.target == "charge") {
            if (synRouter.pageCover) {
                activity.startActivity(intent, TopupActivity::class.java, null)
                return
            }
        }
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun fetchUserInfo(msg: Any?, callback: JsCallback<JsResult>) {
        // Copies the current user's fields under the names the page expects: coins go to balance,
        // bonus to voucher and loginType to loginStyle. The API token is added from UserManager.
        val currentUser = UserManager.user
        val webUserInfo = UserWebBean()
        webUserInfo.avatar = (currentUser.avatar)
        webUserInfo.id = (currentUser.id)
        webUserInfo.nickname=currentUser.nickname
        webUserInfo.balance=currentUser.coins
        webUserInfo.voucher=currentUser.bonus
        webUserInfo.loginStyle=currentUser.loginType
        webUserInfo.token=UserManager.getApiToken()
        callback.complete(JsResults.success(webUserInfo, "success"))
    }

    @JavascriptInterface
    fun envInfo(msg: Any?, callback: JsCallback<JsResult>) {
        // The app locale's language code is normalized before it is reported to the page.
        val language = DisplayTextUtils.normalizeLanguage(LocaleManager.resolveLocale(AppUtils.app).language)
        val webInfo = WebInfoBean()
        webInfo.apiVersion = ("1.1.4")
        webInfo.packageName = ("com.alrera.kalostv")
        webInfo.versionName = ("2.12.1")
        webInfo.versionCode = (190)
        webInfo.brandName = (Build.BRAND)
        // Theme "1" means dark mode and "2" means light mode.
        webInfo.theme = (if (!AppConfig.isDarkMode) "2" else "1")
        webInfo.systemVersion = (Build.VERSION.RELEASE)
        webInfo.modelName = (Build.MODEL)
        webInfo.baseApi = (ApiHosts.getHost())
        webInfo.language = (language)
        callback.complete(JsResults.success(webInfo, "success"))
    }

    @JavascriptInterface
    fun decryptData(msg: Any, syncResult: JsCallback<String>) {
        try {
            // A decryption failure completes with an empty string rather than an error result,
            // because this callback carries a plain String.
            val result = AESCrypt.decrypt(msg.toString())
            syncResult.complete(result)
        } catch (e: Exception) {
            syncResult.complete("")
        }
    }

    @JavascriptInterface
    fun encryptData(msg: Any?, syncResult: JsCallback<JsResult>) {
        try {
            val requestParamsBean =
                JsonUtils2.fromJson2(msg.toString(), HashMap::class.java) as HashMap<String, Any>
            // The sign is computed over the map before "sign" is put into it. generateSign2 then
            // runs over the map with that sign included, so these two steps must stay in this
            // order.
            requestParamsBean.put("sign", ApiParamsInterceptor.generateApiSecret2(requestParamsBean))
            val presult = ApiInterface.generateSign2(requestParamsBean)
            val result = JsResults.success(presult, "success")
            syncResult.complete(result)
        } catch (e: Exception) {
            val result = JsResults.error(e.message)
            syncResult.complete(result)
        }
    }

    @JavascriptInterface
    fun appCustomModal(msg: Any, syncResult: JsCallback<JsResult>) {
        Log.d("appCustomModal", msg.toString())
        try {
            // On success this method does not complete the callback; only a parse or handling
            // failure replies, with an error.
            val syncAppCustomModel =
                JsonUtils2.fromJson2(msg.toString(), SyncAppCustomModel::class.java)
            activity.handleCustomModel(syncAppCustomModel)
        } catch (e: Exception) {
            syncResult.complete(JsResults.error(e.message))
        }
    }
}
