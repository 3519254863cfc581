/*
 * Runs one ad load for a unitId. load() checks SDK init, the id and the in-progress state, then
 * marks the unit PROGRESS under a per-unit lock. It then either serves a valid cached bean or
 * posts a bid request to the init strategy's bidUrl. Both paths start a timeout of getAdTimeOut()
 * seconds and pass the bean through loadWithCallbacks, whose outcome cancels the timeout queue and
 * ends in onAdLoaded or notifyFailure. After onRequestTimeout fires, the timedOut flag silences
 * later results from this instance; subclasses supply parsing, the DAO and optional params.
 */
package com.td.core.base.load

import com.td.common.nohttp.rest.Response
import com.td.common.tools.TaskExecutor
import com.td.common.utils.LogUtil
import com.td.core.TDError
import com.td.core.TDSDK
import com.td.core.base.bean.AdBean
import com.td.core.constants.AdState
import com.td.core.http.HttpHelper
import com.td.core.http.JsonHttpCallback
import com.td.core.http.RequestParams
import com.td.core.setting.SettingManager
import com.td.core.track.TrackReporter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 封装了常规的获取广告的流程
 */
abstract class BaseAdLoader<Bean : AdBean, Config : AdLoadConfig, Dao : AdLoadDao<Bean>>(
    val unitId: String,
    val config: Config,
    val loaderListener: LoaderLoadListener<Bean>
) : AdLoadBase() {

    /**
     * 通过placement id生成请求id
     */
    private fun generateRequestId(): String {
        // The id is the unitId followed directly by a random UUID, with no separator.
        return unitId + UUID.randomUUID()
    }

    /**
     * 获取或者创建同步锁
     */
    private fun acquireLock(placementId: String): Any {
        val newObj = Any()
        // putIfAbsent returns the lock already stored for this id, or null when newObj was just
        // stored, so all callers for one id end up synchronizing on the same object.
        return lockMap.putIfAbsent(placementId, newObj)
            ?: newObj
    }

    /**
     * 是否是刷新操作请求
     */
    open fun isRefresh():Boolean{
        return false
    }

    /**
     * 加载广告的入口
     */
    open fun load() {

        LogUtil.i("load ad, placementId is $unitId")

        // 上报埋点
        if (isRefresh()) {
            TrackReporter.reportPlacementEvent("REFRESH", unitId)
        } else {
            TrackReporter.reportPlacementEvent("LOAD", unitId)
        }

        // 1、校验SDK是否已经初始化了
        if (!TDSDK.isInitialized()) {
            notifyFailure(TDError.SDK_HAS_NOT_BEEN_INITIALIZED)
            return
        }

        // 2、校验请求参数是否合法
        if (unitId.isEmpty()) {
            notifyFailure(TDError.PLACEMENT_ID_IS_EMPTY)
            return
        }

        // 3、检查是否正在加载此广告位
        if (isInProgress(unitId)) {
            // notifyFailure does not overwrite the state for AD_IS_LOADING, so the running load
            // keeps its PROGRESS state.
            notifyFailure(TDError.AD_IS_LOADING)
            return
        }

        // 4、保持原子性的将广告状态设置为请求中
        synchronized(acquireLock(unitId)) {
            if (isInProgress(unitId)) {
                notifyFailure(TDError.AD_IS_LOADING)
                return
            }
            setState(unitId, AdState.PROGRESS)
            // Reset here so a timeout from an earlier load on this instance no longer silences the
            // results of this one.
            timedOut = false
        }

        // 尝试从本地读取广告缓存
        val cache = loadFromCache()
        if (cache != null) {

            // 埋点上报
            TrackReporter.reportAdEvent("AD_LOAD_CACHE", cache)

            // 启动超时处理
            startTimeout(unitId, cache.id, config.getAdTimeOut() * 1000L)

            // On the cache path the cached bean's id serves as the request id for the timeout
            // report and for failure reports.
            loadWithCallbacks(cache, {
                // Cancelling the queue before reporting stops a pending onRequestTimeout from
                // firing after a result was already delivered.
                cancelQueue(unitId)
                onAdLoaded(it)
            }, { error, expire ->
                cancelQueue(unitId)
                if (!expire) {
                    getDao().exists(cache.id, cache.unitId)
                }
                notifyFailure(error, cache.id)
            })

        } else {

            // 请求广告
            requestAd()

        }

    }

    /**
     * 发起广告请求
     */
    private fun requestAd() {
        // Without an init strategy there is no bid URL, so the load fails as if the SDK had not
        // been initialized.
        val initStrategy = SettingManager.getInitStrategy()
        if (initStrategy != null) {
            // Each network request gets a fresh id, which is sent as the "id" param and used in
            // its tracking and timeout reports.
            val id = generateRequestId()
            // 埋点上报
            TrackReporter.reportRequestEvent("REQUEST", unitId, id)

            // 启动超时处理
            startTimeout(unitId, id, config.getAdTimeOut() * 1000L)
            // 发送广告请求
            HttpHelper.postJson(
                initStrategy.bidUrl,
                RequestParams.withCommonParams(buildRequestParams(id)),
                BaseAdLoaderRequestCallback(id)
            )
        } else {
            notifyFailure(TDError.SDK_HAS_NOT_BEEN_INITIALIZED)
        }
    }

    /**
     * 通知结果失败
     */
    open fun notifyFailure(error: TDError, requestId: String? = null) {
        // After a timeout the listener has already received AD_REQUEST_TIMEOUT. Any later success
        // or failure from this instance is dropped. The flag is cleared when a new load starts.
        if(timedOut){
            return
        }
        // AD_IS_LOADING is raised while another load holds the unit; writing FAIL over its
        // PROGRESS state would let yet another load start during that one.
        if (error != TDError.AD_IS_LOADING) {
            setState(unitId, AdState.FAIL)
        }
        // 统计上报
        if (requestId == null) {
            if (isRefresh()) {
                TrackReporter.reportPlacementEvent("REFRESH_FAIL", unitId)
            } else {
                TrackReporter.reportPlacementEvent("LOAD_FAIL", unitId)
            }
        } else {
            TrackReporter.reportRequestEvent(
                if(isRefresh()) "REFRESH_FAIL" else "LOAD_FAIL",
                unitId,
                requestId
            )
        }
        // 通知SDK调起者
        LogUtil.w(StringBuilder().append("广告请求失败了，placementId: ").append(unitId)
            .append(", requestId: ").append(requestId).append("， error: ")
            .append(error.msg).toString())
        LogUtil.i("ad load failed, placementId is $unitId, error is $error")
        // The listener is called on the current thread here, while onAdLoaded posts its callback
        // to the main thread.
        loaderListener.onLoaderLoadFail(error.msg, error)
    }

    /**
     * Per-instance flag, unlike the shared state map; set by onRequestTimeout and cleared inside
     * the lock at the start of each load.
     */
    private var timedOut:Boolean = false

    override fun onRequestTimeout(unitId: String, requestId: String) {
        // The base call sets the unit's shared state to TIMEOUT, which also lets a new load start
        // since the state is no longer PROGRESS.
        super.onRequestTimeout(unitId, requestId)

        LogUtil.w(
        StringBuilder().append("广告请求超时了，placementId: ").append(unitId)
            .append(", requestId: ").append(requestId).toString())

        LogUtil.i("ad load timeout, placementId is $unitId")

        // Set before the listener hears of the timeout, so a success or failure that arrives
        // afterwards returns early.
        this.timedOut = true

        // 统计上报
        TrackReporter.reportRequestEvent(
            if (isRefresh()) "REFRESH_TIME_OUT" else "LOAD_TIME_OUT",
            unitId,
            requestId
        )

        val error = TDError.AD_REQUEST_TIMEOUT
        // 通知SDK调起者
        loaderListener.onLoaderLoadFail(error.msg, error)
    }

    /**
     * 广告获取成功
     */
    open fun onAdLoaded(bean: Bean) {
        if(timedOut){
            return
        }
        // Setting SUCCESS leaves PROGRESS, so a new load for this unit is allowed from here on.
        setState(unitId, AdState.SUCCESS)

        // 统计上报
        if (isRefresh()) {
            TrackReporter.reportAdEvent("REFRESH_SUCCESS", bean)
        } else {
            TrackReporter.reportAdEvent("LOAD_SUCCESS", bean)
        }

        LogUtil.d(StringBuilder().append("广告请求成功，placementId: ").append(bean.unitId).append(", requestId: ")
            .append(bean.id).toString())

        LogUtil.i("ad load success, placementId is $unitId")

        // The success callback always reaches the listener on the main thread.
        TaskExecutor.runOnMainThread(Runnable {
            loaderListener.onLoaderLoadSuccess(bean)
        })
    }

    /**
     * 获取请求参数
     */
    open fun getRequestParams():Map<String,Any>?{
        // Returning null adds nothing to the base params; a returned map is merged on top and can
        // overwrite "id" or "placementId".
        return null
    }

    /**
     * Each callback carries the id of the request it belongs to, so its reports match that
     * request's timeout.
     */
    private inner class BaseAdLoaderRequestCallback(private val requestId: String) :
        JsonHttpCallback() {

        override fun onRequestSucceed(code: Int, result: String) {
            // Parsing and saving run on a background thread via TaskExecutor.
            TaskExecutor.runInBackground(Runnable { handleResponse(result, requestId) })
        }

        override fun onCodeError(code: Int, response: Response?) {
            cancelQueue(unitId)
            // Any other non-success code, or a null response, is reported as NETWORK_ERROR.
            if(response != null && response.responseCode() == 204){
                // 204：没有广告填充
                notifyFailure(TDError.AD_NO_CONTENT, requestId)
            }else{
                notifyFailure(TDError.NETWORK_ERROR, requestId)
            }
        }

        override fun onRequestFailed(code: Int, response: Response?) {
            cancelQueue(unitId)
            notifyFailure(TDError.NETWORK_ERROR, requestId)
        }

        private fun handleResponse(responseData: String, requestId: String) {
            val template = parseResponse(responseData)

            TrackReporter.reportAdEvent("RESPONSE", template)

            // An invalid bean is neither saved nor shown, and is reported as AD_NO_CONTENT under
            // the request id.
            if(template.isValid){
                // The bean is saved under its own id and unitId before loadWithCallbacks runs.
                getDao().saveBean(template ,template.id, template.unitId)

                loadWithCallbacks(template, {
                    cancelQueue(unitId)
                    onAdLoaded(it)
                },{ error, expire ->
                    cancelQueue(unitId)
                    if (!expire) {
                        getDao().exists(template.id, template.unitId)
                    }
                    // Failures after a valid parse are reported under the bean's id, not the
                    // requestId.
                    notifyFailure(error, template.id)
                })

            }else{
                cancelQueue(unitId)
                notifyFailure(TDError.AD_NO_CONTENT, requestId)
            }
        }
    }

    /**
     * The default reports success at once and never calls failCallback; overrides can prepare the
     * bean and report an error together with an expire flag.
     */
    open fun loadWithCallbacks(
        bean: Bean,
        successCallback: (Bean)->Unit, failCallback:(TDError, expire:Boolean)->Unit){
        successCallback(bean)
        return
    }

    /**
     * 解析广告原始数据
     */
    abstract fun parseResponse(responseData: String): Bean

    /**
     * 获取广告数据库操作接口
     */
    abstract fun getDao(): Dao

    /**
     * 加载保存在数据库缓存中的对象
     */
    private fun loadFromCache(): Bean? {
        // The cache lookup passes the unitId as the id.
        var template = getDao().queryById(unitId)
        if (template != null) {
            LogUtil.d(
                "从缓存中获取到placementId为 " + unitId +" 的广告对象，他的缓存有效时间戳为" + template.cacheEndTime
            )
            // An invalid cached bean falls through to return null, so load() sends a fresh network
            // request.
            if (template.isValid) {
                LogUtil.d("此缓存有效，可以直接使用")
                return template
            } else {
                LogUtil.w("此缓存无效，需要重新请求")
                getDao().exists(template.id, template.unitId)
            }
        }
        else {
            LogUtil.d("未从缓存中获取到placementId为 " + unitId + " 的广告对象，需要请求广告接口")
        }
        return null
    }

    /**
     * Success arrives on the main thread; failures arrive on whatever thread raised them, such as
     * the timeout queue or the HTTP callback.
     */
    interface LoaderLoadListener<Bean : AdBean> {
        fun onLoaderLoadSuccess(bean: Bean)
        fun onLoaderLoadFail(message: String, error: TDError)
    }

    /**
     * 组装公共请求参数
     */
    private fun buildBaseParams(requestId:String):MutableMap<String,Any>{
        // Starts from the common params and adds the request id and the unitId as placementId.
        val params = RequestParams.buildCommonParams()
        params["id"] = requestId
        params["placementId"] = unitId
        return params
    }

    /**
     * 组装请求参数
     */
    private fun buildRequestParams(requestId:String):MutableMap<String, Any>{
        val params = buildBaseParams(requestId)
        val requestParams = getRequestParams()
        if(requestParams != null){
            params.putAll(requestParams)
        }
        return params
    }

    companion object {

        /**
         * One lock object per unitId, shared by all loader instances; nothing here removes
         * entries.
         */
        private val lockMap = ConcurrentHashMap<String, Any>()

        fun getLockMap(): ConcurrentHashMap<String, Any> {
            return lockMap
        }
    }

}
