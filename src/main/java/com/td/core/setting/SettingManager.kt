package com.td.core.setting

import android.os.Handler
import android.os.Looper
import com.td.common.nohttp.able.Cancelable
import com.td.common.utils.LogUtil
import com.td.common.utils.SpUtils
import com.td.core.cache.dao.StrategyDao
import com.td.core.cache.entity.StrategyBean
import com.td.core.context.TDContext
import com.td.core.http.HttpHelper
import com.td.core.http.RequestParams
import org.json.JSONException
import org.json.JSONObject

object SettingManager {

    /**
     * SDK 初始化超时时间（毫秒）
     *
     * 说明：
     * - 超过此时间未完成初始化回调，则取消请求并判定为失败
     */
    private const val TIMEOUT_MS = 8_000L

    /**
     * SDK 策略缓存表
     *
     * 说明：
     * - key  : unitId（广告单元 ID / 广告位 ID）
     * - value: StrategyBean（该广告单元对应的 SDK 策略配置）
     *
     * 作用：
     * - 作为内存缓存，避免每次读取策略时访问数据库
     */
    private val strategyCache = HashMap<String, StrategyBean>()

    /**
     * 主线程 Handler
     *
     * 用于：
     * - 发送超时任务（postDelayed）
     * - 初始化成功或失败时移除超时任务
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 获取 unitId 为 "init" 的初始化策略
     */
    fun getInitStrategy():StrategyBean?{
        return getStrategy("init")
    }

    /**
     * 根据 unitId 获取广告策略
     *
     * 说明：
     * - 从内存缓存中读取
     *
     * @param unitId 广告单元 ID（如 "init"、具体 placementId 等）
     * @return 对应的 StrategyBean；若缓存中不存在则返回 null
     *
     * 注意：
     * - 返回 null 不代表异常，而是表示未加载或未配置
     */
    fun getStrategy(unitId: String): StrategyBean? {
        return strategyCache[unitId]
    }

    /**
     * 解析服务器返回的 JSON 并缓存策略
     *
     * 该方法完成两件事：
     * 1. 解析主配置与 placement 策略列表
     * 2. 将策略写入数据库 + 内存缓存
     *
     * @param jsonString 服务器返回的初始化配置 JSON
     */
    @Throws(JSONException::class)
    fun parseAndStore(jsonString: String) {
        val json = JSONObject(jsonString)
        // ✅ 主策略解析
        val init = StrategyBean()
        init.parseFromJson(jsonString)
        StrategyDao.addOrUpdateStrategy(init)
        // getInitStrategy looks this bean up under "init", so the main config is expected to carry
        // that unitId.
        strategyCache[init.getUnitId()] = init

        // ✅ placement 列表解析（不需要单独实体类）
        val placementArray = json.optJSONArray("placementList")
        if (placementArray != null) {
            for (i in 0 until placementArray.length()) {
                val item = placementArray.get(i).toString()

                val placement = StrategyBean()
                placement.parseFromJson(item)

                // 保存到统一表
                StrategyDao.addOrUpdateStrategy(placement)
                strategyCache[placement.getUnitId()] = placement
            }
        }

        // ✅ 缓存过期时间记录
        val cacheValidDuration =
            json.optInt("configEffectiveDuration") * 60L * 1000L // 分钟 -> 毫秒
        // Written only after every strategy is stored, so an exception during parsing leaves the
        // previous expiry in place.
        val cacheEndTime = System.currentTimeMillis() + cacheValidDuration
        SpUtils.putLong(
            TDContext.getContext(),
            "td_sp",
            "strategy_cache_end_time",
            cacheEndTime
        )
    }

    /**
     * 加载 SDK 服务策略（仅业务逻辑）
     *
     * 说明：
     * - 根据缓存状态决定是否请求服务器
     * - 请求成功后解析并存储策略
     * - 超时由 mainHandler 的延时任务处理：取消请求并回调失败
     */
    fun loadStrategy(applicationId: Int, loaderCallback: SettingInitCallback) {

        if (!isStrategyCacheValid()) {
            var httpReq: Cancelable? = null
            // Fires after 8 s unless a callback clears mainHandler first. It then cancels the
            // request and reports failure.
            mainHandler.postDelayed({
                httpReq?.cancel()
                loaderCallback.onSettingInitFail()
            }, TIMEOUT_MS)

            // 请求初始化接口获取策略（JSON 正文）
            httpReq = HttpHelper.postJson(
                "https://config-server.example/sdk/config/init",
                RequestParams.paramsWithAppId(applicationId),
                StrategyInitCallback(loaderCallback)
            )

        } else {
            // On a valid cache, memory is filled from the database and success is reported
            // synchronously on the caller's thread.
            val list = StrategyDao.getAllStrategy()
            for (item in list) {
                strategyCache[item.getUnitId()] = item
            }
            loaderCallback.onSettingInitSuccess()
        }
    }

    /**
     * 判断 SDK 初始化策略缓存是否有效
     *
     * 判定逻辑：
     * 1. 从 SP 读取缓存过期时间戳（strategy_cache_end_time）
     * 2. 若未设置或当前时间 >= 过期时间，则认为缓存无效
     *
     * @return true 表示缓存有效，可直接走缓存策略完成初始化
     *         false 表示缓存无效，需要重新请求初始化接口
     */
    private fun isStrategyCacheValid(): Boolean {

        val endTimeAlive = SpUtils.getLong(
            TDContext.getContext(),
            "td_sp",
            "strategy_cache_end_time",
            0L
        )

        // An unset value of 0 always compares as expired, so a missing entry and an expired one
        // both return false.
        val cacheValid = System.currentTimeMillis() < endTimeAlive

        if (endTimeAlive == 0L) {
            LogUtil.d("SDK策略未缓存，需要重新请求初始化接口")
            return cacheValid
        }

        LogUtil.d("已有SDK策略缓存，缓存有效时间戳为$endTimeAlive")

        if (cacheValid) {
            LogUtil.d("SDK策略缓存未过期，使用缓存完成初始化")
        } else {
            LogUtil.d("SDK策略缓存已过期，需要重新请求初始化接口获取新的策略")
        }

        return cacheValid
    }

    interface SettingInitCallback {
        fun onSettingInitSuccess()
        fun onSettingInitFail()
    }

}
