/*
 * Hosts a web page in a WebView and connects it to native features: billing queries and purchase
 * reports, image and file picking, and JavaScript bridges chosen by the page's host. processLogic
 * reads the "url" or "web_url" extra, attaches JsApi or OfferwallBridge by comparing the page host
 * with the API host and the task wall host, then installs the clients, billing observers and
 * result launchers. It then loads the page, or finishes when no URL is given. Page requests such
 * as startJsCharge, handleSubscribe and submitSkuList park their JsCallback and ids on the view
 * model and query billingDataSource. reportPurchase and reportSubscribe complete the parked
 * purchaseCallback once and then clear it.
 */
package com.alrera.kalostv.ui.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.callbacks.AdRevenueHandler
import PritaTra.WebViewClientImpl
import PritaTra.SubscriptionObserver
import PritaTra.WebViewModel
import PritaTra.BackClickListener
import webpage.ConsumeSuccessObserver
import PritaTra.PurchaseObserver
import PritaTra.WebChromeClientImpl
import PritaTra.PurchaseListObserver
import PritaTra.BridgeCallback
import PritaTra.ProfileNavObserver
import PritaTra.UiChangeObserver
import webpage.ActivityResultHandler
import webpage.DownloadListenerImpl
import webpage.ReloadCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.databinding.WebPageBinding
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import app.util2.JsonUtils2
import app.util2.DisplayTextUtils
import app.util2.CountryResolver
import app.util2.SpUtils2
import app.util2.BitmapUtils
import app.util2.StartupFlagChecker
import app.util2.NotifyPopupHelper
import app.util2.PriceInfoParser
import app.web.layout.WebViewLayoutFixer
import app.billing2.applySubscriptionPricing
import app.locale.LocaleManager
import billing.logging.BillingProductDetails
import analytics.EventRecorder
import analytics2.AppConfig
import crypto.RequestSigner
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiRoutes
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.SynOrderData
import com.alrera.kalostv.pojo.SyncAppCustomModel
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.widget.bridge.JsApi
import com.alrera.kalostv.widget.bridge.JsCallback
import com.alrera.kalostv.widget.bridge.JsResult
import jsbridge.JsResults
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class WebViewActivity : BaseActivity<WebPageBinding, WebViewModel>() {

    companion object {
        /** Read by the page helpers (PritaTra) when they touch the screen; it stays 0. */
        @JvmField
        var viewState = 0

        @JvmStatic
        fun getViewModel(activity: WebViewActivity): WebViewModel = activity.vm
    }

    /**
     * Stays null until the end of processLogic, and stays null when the intent carries no extras;
     * each extra is stored as its toString() text.
     */
    var intentExtras: HashMap<String, String>? = null

    /** 文件选择器的回调，必须暂存，待 launcher 返回后再触发 */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Photo picker 结果回传的目标 */
    var imageCallback: JsCallback<String>? = null

    /**
     * channel and taskGroup are overwritten only for the host checked in processLogic;
     * getQueryParameter returns null when the parameter is absent. Both values are sent, and
     * signed, in buildUserbaseInfo.
     */
    var channel: String? = ""
    var taskGroup: String? = ""
    override fun getDataBindingConfig(): DataBindingConfig
        = DataBindingConfig(R.layout.activity_web_view, 87)

    /**
     * Set in processLogic; it is true only when the extra is true and AppConfig.isDarkMode is also
     * true.
     */
    var needChangeBackground = false
    override fun initListeners() {
        // Sets RESULT_OK up front, so the caller receives OK however the activity later finishes,
        // unless another setResult replaces it.
        setResult(RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebViewLayoutFixer(this)
    }

    override fun onDestroy() {
        // Child views are removed before destroy(), and both run before super.onDestroy(); the
        // WebView must not be used after destroy().
        mBinding.webView.removeAllViews()
        mBinding.webView.destroy()
        super.onDestroy()
    }

    /**
     * 非 feedback 页面：首次 resume 跳过，之后每次 resume 都重新加载页面
     */
    override fun onPostResume() {
        super.onPostResume()
        try {
            // When no page has loaded yet, url!! throws and the empty catch swallows it, so
            // firstResume is not cleared. The first resume that has a URL is then the one that
            // gets skipped.
            if (!mBinding.webView.url!!.contains("feedback")) {
                if (!firstResume) {
                    mBinding.webView.reloadPage(ReloadCallback(this, 0))
                } else {
                    firstResume = false
                }
            }
        } catch (e: Exception) {
        }
    }

    fun onBalanceChanged(changed: Boolean) {
        // A false value does nothing; only a real change asks the page to refresh its balance.
        if (changed) {
            mBinding.webView.refreshBalance(BridgeCallback())
        }
    }

    override fun processLogic() {
        // 有合法 recommend_id 时上报入口来源
        intent?.let { incoming ->
            val nudgeType = incoming.getStringExtra("recommend_type")
            // getIntExtra defaults to 0, so a missing, zero or negative id skips reporting; a
            // missing type is reported as "".
            val nudgeSlotId = incoming.getIntExtra("recommend_id", 0)
            if (nudgeSlotId > 0) {
                EventRecorder.setOrigin(nudgeSlotId, nudgeType ?: "")
            }
        }

        mBinding.webView.overScrollMode = View.OVER_SCROLL_NEVER
        with(mBinding.webView) {
            // Each bridge answers only the pages it is for, by the host of the page opened: JsApi (token,
            // signing) the app's own API host, Offerwall (signed user data, openBrowser) the task wall's.
            pageUrl = intent.getStringExtra("url") ?: intent.getStringExtra("web_url")
            // Uri.parse("").host is null, so with no URL neither bridge is attached; both
            // comparisons below ignore case.
            val pageHost = Uri.parse(pageUrl ?: "").host
            if (pageHost != null && pageHost.equals(Uri.parse(ApiHosts.getHost()).host, true)) {
                setJsBridge(JsApi(this@WebViewActivity, this@WebViewActivity), null)
            }
            if (pageHost != null && pageHost.equals(Uri.parse(ApiRoutes.fireflyUrl("")).host, true)) {
                addJavascriptInterface(OfferwallBridge(), "Offerwall")
            }

            val chromeClient = WebChromeClientImpl(this@WebViewActivity)
            webChromeClient = chromeClient
            setBackgroundColor(getColor(R.color.main_background))
        }

        mBinding.toolbarBinding.iconView.setOnClickListener(BackClickListener(this))

        // Both clients are set before loadUrl below, so the very first navigation already goes
        // through them.
        mBinding.webView.webViewClient = WebViewClientImpl(this@WebViewActivity)

        mBinding.webView.setDownloadListener(DownloadListenerImpl(this@WebViewActivity))

        vm.billingDataSource.loadingEvent.observe(this, SubscriptionObserver(this))
        vm.billingDataSource.purchaseListEvent.observe(this, PurchaseListObserver(this))
        vm.billingDataSource.uiChangeEvent.observe(this, UiChangeObserver(this, 0))
        vm.billingDataSource.purchaseEvent.observe(this, PurchaseObserver(this))
        // The data source joins this activity's lifecycle, and every observer above is bound to
        // it, so no event is delivered after destroy.
        vm.billingDataSource.let { lifecycle.addObserver(it) }
        // registerForActivityResult must run before the activity reaches STARTED, so processLogic
        // has to run during creation.
        settingsLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

        vm.loginRequiredEvent.observe(this, ProfileNavObserver(this))
        vm.consumeSuccessEvent.observe(this, ConsumeSuccessObserver())
        // Same precedence as pageUrl above: "url" wins and "web_url" is the fallback.
        var vUrl = intent.getStringExtra("url")
        needChangeBackground = intent.getBooleanExtra("need_change_background", false) && AppConfig.isDarkMode
        if (vUrl == null) {
            vUrl = intent.getStringExtra("web_url")
        }
        if (DisplayTextUtils.isEmpty(vUrl)) {
            // URL 缺失，无法加载内容
            finish()
        } else {
            try {
                val uri = Uri.parse(vUrl)
                // Despite its name, scheme holds the host; only an exact, case-sensitive match
                // hides the badge and records channel and taskGroup.
                val scheme = uri.host
                // Offerwall 页面：隐藏推广入口并记录渠道参数
                if ("gifts.example" == scheme) {
                    mBinding.toolbarBinding.badgeView.visibility = View.GONE
                    channel = uri.getQueryParameter("channel")
                    taskGroup = uri.getQueryParameter("taskGroup")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showLoadingDialog()
            mBinding.webView.loadUrl(vUrl!!)
        }

        if (intent != null && intent.extras != null) {
            intentExtras = HashMap<String, String>()
            val bundle = intent.extras
            for (s in bundle!!.keySet()) {
                // A null extra becomes the text "null" through Any?.toString(), and a number such
                // as 5 becomes "5".
                val value = bundle[s].toString()
                intentExtras?.set(s, value)
            }
        }
        // The back callback is added last, and OnBackPressedDispatcher gives the most recently
        // added callback priority.
        WebBackCallback(this).let { onBackPressedDispatcher.addCallback(it) }
    }

    /**
     * "close" finishes and "jump" does nothing; any other type is ignored. For "feedback_success",
     * the popup shows only when the feature flag is off and the preference is true, which is the
     * default when the key was never written; otherwise the page finishes.
     */
    fun handleCustomModel(detail: SyncAppCustomModel) {
        if (detail.type == "close") {
            finish()
            return
        } else if (detail.type == "jump") {
            return
        } else if (detail.type == "feedback_success") {
            if (!StartupFlagChecker.isFeatureEnabled()) {
                val pref = SpUtils2.getInstance().preferences
                //check preference key  to determine whether need show notification
                val needShowNotifyPopup = pref.getBoolean("today_main_need_show_notification", true)
                if (needShowNotifyPopup) {
                    NotifyPopupHelper.showWebNotifyPopup(this)
                } else {
                    finish()
                }
            } else {
                finish()
            }

            return
        }
    }


    /**
     * A null order returns without completing the callback. When the cached product details
     * already match goodId, payment starts at once. Otherwise the single id is queried, and a null
     * goodId is sent as "".
     */
    fun startJsCharge(synData: SynOrderData?, callback: JsCallback<JsResult>?) {
        if (synData == null) return
        vm.synOrder = synData
        vm.productId = synData.goodId
        vm.resultCallback = callback
        Log.d("WebViewModel", "jsCharge")

        ToastUtils.show(getString(R.string.web_jscharge_wait))
        val cached = vm.productDetails
        if (cached != null && cached.productId == vm.productId) {
            vm.prePay(this@WebViewActivity, synData)
            // productId is cleared once prePay has started, so the id from this charge is not
            // carried into the next call.
            vm.productId = ""
            return
        }
        val dynamicSkuList = ArrayList<String>()
        dynamicSkuList.add(vm.productId ?: "")
        vm.billingDataSource.queryProducts(dynamicSkuList)
    }


    /**
     * Compares the cached productDetails id with purchaseToken. On a match, a VIP token with a
     * plan builds a priced bean and calls reportSubscribe; anything else calls reportPurchase, and
     * both values are then cleared. The callback passed in is stored only on the query path, so on
     * a match the report completes whatever purchaseCallback was already parked.
     */
    fun handleSubscribe(purchaseToken: String, orderNo: String?, callback: JsCallback<JsResult>?) {
        vm.purchaseToken = purchaseToken
        vm.planId = orderNo
        if (vm.productDetails?.productId == purchaseToken) {
            val bean: SubscribeRechargeGearBean
            if (DisplayTextUtils.isVipProduct(vm.purchaseToken) && vm.planId != null) {
                bean = SubscribeRechargeGearBean.newInstance(purchaseToken, orderNo)
                vm.productDetails!!.applySubscriptionPricing(bean)

                //订阅成功
                reportSubscribe(bean)
            } else {
                reportPurchase(vm.productDetails)
            }
            vm.purchaseToken = null
            vm.planId = null
        } else {
            vm.purchaseCallback = callback
            val dynamicSkuList = ArrayList<String>()
            dynamicSkuList.add(purchaseToken)
            vm.billingDataSource.queryProducts(dynamicSkuList)
        }
    }

    /**
     * Takes a currency and value pair from the details; when the parser returns null nothing is
     * sent and the callback stays pending. realPrice has a leading space and two decimals in the
     * display locale, so 4.5 becomes " 4.50" in English and " 4,50" in German.
     */
    fun reportPurchase(bdpd: BillingProductDetails?) {
        val priceInfo = PriceInfoParser.extractNameAndValue(bdpd)
        if (priceInfo != null) {
            val obj = HashMap<String, String?>()
            obj["currency"] = priceInfo.first
            val elv = LocaleManager.shared.getDisplayLocale()
            obj["realPrice"] = String.format(elv, " %.2f", priceInfo.second)
            if (vm.purchaseCallback != null) {
                vm.purchaseCallback?.complete(JsResults.success(obj, "successs"))
                vm.purchaseCallback = null
            }
        }
    }



    /**
     * Only stores the ids and payCallback, then starts the query; the page gets its answer later
     * through the billing observers.
     */
    fun submitSkuList(productIdList: List<String>, callback: JsCallback<JsResult>?) {
        vm.productIds = productIdList
        vm.payCallback = callback
        vm.billingDataSource.queryProducts(productIdList)
    }

    /** 选图后把图片压缩并以 Base64 回传给 H5 */
    fun onImagePicked(uri: Uri?) {
        // A null uri, for example a cancelled pick, completes nothing. The image is decoded from a
        // file path, recompressed at quality 80 and returned as Base64; any compression error
        // sends "". imageCallback is not cleared, so a later pick completes the same callback
        // again.
        if (uri != null) {
            val path: java.io.File? = UriUtils.uri2File(uri)
            val bitmap = BitmapUtils.decodeSampledBitmap(path)
            val cb = imageCallback
            if (cb != null) {
                try {
                    val compressed: ByteArray = ImageUtils.compressByQuality(bitmap, 80)
                    cb.complete(EncodeUtils.base64Encode2String(compressed))
                } catch (e: Exception) {
                    cb.complete("")
                }
            }
        }
    }

    /** 系统相册选择图片 */
    val pickImageLauncher: ActivityResultLauncher<String> =
        this.registerForActivityResult(GetContent()) { uri: Uri? ->
            onImagePicked(uri)
        }

    /**
     * Assigned in processLogic; null before that runs.
     */
    var settingsLauncher: ActivityResultLauncher<Intent?>? = null

    val photoPermissionLauncher: ActivityResultLauncher<String> =
        this.registerForActivityResult(RequestPermission(), ActivityResultCallback { isGranted: Boolean ->
            if (isGranted) {
                pickImageLauncher.launch("image/*")
                analytics.EventLogger.logEvent("photo_picker_launch", WebViewActivity::class.java)
                return@ActivityResultCallback
            }
            ToastUtils.showWithDuration(getString(R.string.check_photo_permissions), 0)
        })

    /**
     * Picked media, or null on cancel, is passed straight to AdRevenueHandler.
     */
    val purchaseLauncher: ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> =
        this.registerForActivityResult(PickVisualMedia(), ActivityResultCallback<Uri?> { AdRevenueHandler(this, 4).onActivityResult(it) })

    /**
     * OK with a data string yields a one-element array; OK without data, or any other result code,
     * yields null. The callback is always answered and then cleared, because WebView expects
     * exactly one onReceiveValue per chooser before it will show another.
     */
    val fileChooserLauncher: ActivityResultLauncher<Intent?> =
        this.registerForActivityResult(StartActivityForResult(), ActivityResultCallback { result: ActivityResult? ->
            if (result!!.resultCode == RESULT_OK && this.filePathCallback != null) {
                val data = result.data
                val uriString = data?.dataString
                val results: Array<Uri>? =
                    if (data != null && uriString != null) {
                        arrayOf<Uri>(Uri.parse(uriString))
                    } else null
                this.filePathCallback?.onReceiveValue(results)
            } else {
                this.filePathCallback?.onReceiveValue(null)
            }
            this.filePathCallback = null
        })

    /**
     * Only USER_CANCELED with a pending resultCallback answers the page; other codes are ignored
     * here, and resultCallback is not cleared.
     */
    fun onBillingResult(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.USER_CANCELED && vm.resultCallback != null) {
            vm.resultCallback?.complete(JsResults.canceled())
        }
    }

    /**
     * Cleared by the first successful check in onPostResume; later resumes reload the page.
     */
    var firstResume = true

    // The page shown now: the one opened, then each one navigated to (WebViewClientImpl.onPageStarted).
    @Volatile
    var pageUrl: String? = null

    inner class OfferwallBridge {
        // A page reached from the task wall on another site gets no answer.
        private fun onTaskWall() = Uri.parse(pageUrl ?: "").host.equals(Uri.parse(ApiRoutes.fireflyUrl("")).host, true)

        /**
         * The no-argument and Any? overloads pass a null payload; the payload is only logged in
         * any case.
         */
        @JavascriptInterface
        fun initUser(): String? {
            return buildUserbaseInfo(this@WebViewActivity, null)
        }

        @JavascriptInterface
        fun initUser(params: Any?): String? {
            return buildUserbaseInfo(this@WebViewActivity, null)
        }

        @JavascriptInterface
        fun initUser(payload: String?): String? {
            return buildUserbaseInfo(this@WebViewActivity, payload)
        }

        @JavascriptInterface
        fun closePage(params: Any?) {
            Log.d("chromium", "Offerwall.closePage() 被调用$params")
            finish()
        }

        @JavascriptInterface
        fun openBrowser(jsonParams: String?) {
            // Off the task wall, the call returns silently.
            if (!onTaskWall()) return
            try {
                val jsonObject = JSONObject(jsonParams)
                Log.v("OfferwallBridge", "openBrowser response " + jsonParams)
                // 判断是否有 "openUrl" 键
                if (jsonObject["openUrl"] != null) {
                    Log.v("chromium", "openBrowser " + jsonObject["openUrl"].toString().trim { it <= ' ' })
                    // trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters, so " value\n" becomes "value".
                    val uri = Uri.parse(jsonObject["openUrl"].toString().trim { it <= ' ' })
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: ActivityNotFoundException) {
                // Thrown by startActivity when no installed app handles ACTION_VIEW for the uri.
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun jslog(message: String?) {
            Log.v("chromium", "jslog $message")
        }


        // 组装返回给 Offerwall 页面的用户基础信息（带签名的 JSON）
        private fun buildUserbaseInfo(context: Context, payload: String?): String? {
            // Returns null off the task wall or on any exception. The signature is computed over
            // the eight fields put before it, and "sign" is added to the map only afterwards.
            // theme is "2" in dark mode and "1" otherwise, and time is in epoch milliseconds.
            if (!onTaskWall()) return null
            try {
                val params: HashMap<String, String?> = HashMap()
                Log.d("chromium","getUserbaseInfo params:$payload")
                params["channel"] = this@WebViewActivity.channel
                params["taskGroup"] = this@WebViewActivity.taskGroup
                params["userId"] = User.getDiskCache().id.toString()
                params["language"] = DisplayTextUtils.toLocaleTag(LocaleManager.resolveLocale(
                    AppUtils.getApp()
                ).language)
                params["theme"] = if (AppConfig.isDarkMode) "2" else "1"
                params["time"] = java.lang.String.valueOf(System.currentTimeMillis())
                params["countryCode"] = CountryResolver.detectCountryCode(this@WebViewActivity)
                params["extra"] = ""
                params["sign"] = RequestSigner.sign(params) // 生成签名

                val response: String? = JsonUtils2.toJson2(params)
                Log.v("chromium", "initUser response $response")
                return response
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * A null bean sends nothing. Prices use the same " %.2f" display-locale format as
     * reportPurchase, and a null periodCount or billingCycleCount is sent as null rather than
     * "null". purchaseCallback is completed once and then cleared.
     */
    fun reportSubscribe(bean: SubscribeRechargeGearBean?) {
        if (bean != null) {
            val obj = HashMap<String, String?>()
            obj["currency"] = bean.currency_code
            val elv = LocaleManager.shared.getDisplayLocale()
            obj["realPrice"] = String.format(elv, " %.2f", bean.goodPrice)
            obj["originPrice"] = String.format(elv, " %.2f", bean.originPrice)
            obj["periodCount"] = if (bean.periodCount != null) bean.periodCount.toString() else null
            obj["periodUnit"] = bean.periodUnit
            obj["billingPeriod"] = bean.billingPeriod
            obj["billingCycleCount"] = if (bean.billingCycleCount != null)
                bean.billingCycleCount.toString() else null
            if (vm.purchaseCallback != null) {
                vm.purchaseCallback?.complete(JsResults.success(obj, "successs"))
                vm.purchaseCallback = null
            }
        }
    }
}
