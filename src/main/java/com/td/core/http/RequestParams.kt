package com.td.core.http

import com.td.common.tools.NetworkStateMonitor
import com.td.common.utils.AppUtils
import com.td.common.utils.DeviceInfo2
import com.td.core.TDSDK
import com.td.core.context.TDContext
import java.util.HashMap

/**
 * 统一请求参数构造：在业务参数（如 applicationId）基础上，
 * 自动补齐广告请求通用信息（设备、网络、隐私合规等字段）。
 */
object RequestParams {

    /** 缓存固定字段（只构建一次），后续调用返回副本 */
    private var commonParamsCache: MutableMap<String, Any?>? = null

    /**
     * 构建通用广告请求参数(平级): 设备 / 应用 / 网络 / 隐私合规 等
     * 注：首次构建后缓存，后续调用基于缓存返回
     */
    fun buildCommonParams(): MutableMap<String, Any?> {
        // Read on every call, before the cache check, so the current privacy flags apply even when
        // the cache is reused.
        val tdConfig = TDSDK.getTDConfig()
        // True when any of ccpa, coppa and gdpr is set (the request reports each as a restriction:
        // us_privacy opt-out, coopa, gdpr). A null config counts as false.
        val isRestrictedByPrivacy =
            tdConfig?.let { it.ccpa || it.coppa || it.gdpr } ?: false

        // Every field except the device IDs and privacy fields is fixed by the first build. Later
        // calls refresh those fields on the cached map.
        val cacheParams = commonParamsCache
        if (cacheParams != null) {
            /* 可变字段（隐私开关变化时要实时反映） 更新后返回 */
            // ifa 只在 CCPA、COPPA、GDPR 均未开启时采集
            cacheParams["ifa"] = if (isRestrictedByPrivacy) "" else DeviceInfo2.getAdvertisingId(TDContext.getContext())
            cacheParams["dpid"] = if (isRestrictedByPrivacy) "" else DeviceInfo2.androidId(TDContext.getContext())
            cacheParams["gdpr"] = if (tdConfig?.gdpr == true) 1 else 0
            cacheParams["coopa"] = if (tdConfig?.coppa == true) 1 else 0
            cacheParams["us_privacy"] = "1Y" + (if (tdConfig?.ccpa == true) "Y" else "N") + "Y"

            // 返回副本，避免外部修改缓存
            return HashMap(cacheParams)
        }

        val params = HashMap<String, Any?>().apply {
            /** 应用 **/
            put("appVersion", AppUtils.getAppVersion(TDContext.getContext())) // 宿主app版本号
            put("sdkVersion", 2011) // sdk版本号

            /** 设备: ip + 系统属性 **/
            put("ua", DeviceInfo2.userAgent(TDContext.getContext())) // ua 浏览器的user-agent信息

            put("lat", null) // 系统定位
            put("lon", null) // 系统定位

            put("country", DeviceInfo2.isoCountry(TDContext.getContext())) // 国家: ISO alpha-2 标准（ISO-3166-1）中定义的国家代码
            put("region", "") // 区域: ISO-3166-2，留空

            /** 隐私: 跟踪相关标记固定为 0 **/
            put("dnt", 0) // Do Not Track
            put("lmt", 0) // 限制广告跟踪

            // ip(Ipv4 ipv6) -------------------------
            put("ip", DeviceInfo2.localIpv4Address()) // 设备的 IPv4 地址
            put("ipv6", DeviceInfo2.localIpv6Address()) // 设备的 IPv6 地址

            put("devicetype", if (DeviceInfo2.isTablet(TDContext.getContext())) 1 else 4)  // 设备类型：平板为1，否则为4
            put("make", DeviceInfo2.manufacturer()) // 设备制造商
            put("model", DeviceInfo2.model()) // 设备型号
            put("os", "android")
            put("osv", DeviceInfo2.osRelease())
            put("hwv", "") // 硬件版本，留空
            put("h", DeviceInfo2.screenHeight(TDContext.getContext()))
            put("w", DeviceInfo2.screenWidth(TDContext.getContext()))
            put("ppi", DeviceInfo2.screenDensityDpi(TDContext.getContext()))
            put("pxratio", DeviceInfo2.density(TDContext.getContext()))
            put("js", 1) // 设备是否支持JavaScript（0=不支持 1=支持）
            put("geofetch", "0")
            put("flashver", 0) // Flash 版本，固定为 0
            put("language", DeviceInfo2.language(TDContext.getContext())) // 设备语言
            put("carrier", "") // 运营商，留空
            put("mccmnc", "") // 留空
            put("connectiontype", NetworkStateMonitor.getNetworkType(TDContext.getContext()))

            // 设备ID：仅在 CCPA、COPPA、GDPR 均未开启时采集
            put("ifa", if (isRestrictedByPrivacy) "" else DeviceInfo2.getAdvertisingId(TDContext.getContext()))
            put("did", "") // 留空
            // Follows the same three-flag rule as ifa.
            put("dpid", if (isRestrictedByPrivacy) "" else DeviceInfo2.androidId(TDContext.getContext()))
            put("mac", "") // 留空

            // 隐私合规字段
            put("gdpr", if (TDSDK.getTDConfig()?.gdpr == true) 1 else 0)
            put("coopa", if (TDSDK.getTDConfig()?.coppa == true) 1 else 0)
            // Gives "1YYY" when ccpa is set and "1YNY" otherwise.
            put("us_privacy", "1Y" + (if (TDSDK.getTDConfig()?.ccpa == true) "Y" else "N") + "Y")
        }

        // 更新缓存（首次构建）
        commonParamsCache = params

        // 返回副本（避免外部修改缓存）
        return HashMap(params)
    }

    // 通用父类参数 与 子类专有参数 合并
    fun withCommonParams(params: Map<String, Any?>?): MutableMap<String, Any?> {
        val common = buildCommonParams()
        // Caller values overwrite common fields with the same key. A null map returns the common
        // fields alone.
        params?.forEach { (key, value) -> common[key] = value }
        return common
    }

    // builder 构建 专有参数 -> 合并父类参数
    fun paramsWithAppId(applicationId: Int): MutableMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["applicationId"] = applicationId
        return withCommonParams(params)
    }
}
