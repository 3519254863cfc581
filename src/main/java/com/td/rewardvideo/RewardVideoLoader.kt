/*
 * Loads a reward video ad: getRequestParams, parseResponse and dao give BaseAdLoader its request
 * parameters, bean parsing and cache object, while loadVast parses the bean's VAST XML and makes
 * sure the video file is on the device before reporting success. Each content problem in this file
 * goes to failCallback with downloadFail false; a failed download, reported through
 * VastDownloadCallback, is marked true.
 */
package com.td.rewardvideo

import android.net.Uri
import com.td.common.glide.request.i
import com.td.core.TDError
import com.td.core.base.load.BaseAdLoader
import com.td.core.cache.entity.TDRewardVideoBean
import com.td.core.context.TDContext
import com.td.core.vast.VastAd
import com.td.out.TDRewardVideoConfig
import com.td.playercommon.video.TDVideoDownloadService
import com.td.playercommon.video.VideoSourceFactory

/**
 * 激励视频广告的加载。
 *
 * @param unitId 广告位的unitId
 * @param loaderListener 加载结果的监听
 */
class RewardVideoLoader(unitId: String, request: TDRewardVideoConfig, loaderListener: BaseAdLoader.LoaderLoadListener<TDRewardVideoBean>): BaseAdLoader<TDRewardVideoBean, TDRewardVideoConfig, RewardVideoDao>(unitId, request, loaderListener) {

    /**
     * The requested video size is fixed at 320 by 480 and does not read the request config.
     */
    override fun getRequestParams(): Map<String, Any> {
        return hashMapOf<String,Any>().also {
            it["videoWidth"] = 320
            it["videoHigh"] = 480
        }
    }

    /**
     * The placement id from the base loader is passed along with the JSON, so the bean is parsed
     * with its placement.
     */
    override fun parseResponse(jsonStr: String): TDRewardVideoBean {
        return TDRewardVideoBean().apply {
            parseFromJson(getPlacementId(), jsonStr)
        }
    }

    override val dao: RewardVideoDao
        get() = RewardVideoDao

    override fun loadVast(
        bean: TDRewardVideoBean,
        successCallback: (bean: TDRewardVideoBean?) -> Unit,
        failCallback: (error: TDError, downloadFail: Boolean) -> Unit
    ) {
        // An exception thrown while parseFromXml or its callback runs on this call stack is
        // reported as AD_NO_CONTENT instead of reaching the caller.
        try {
            VastAd.parseFromXml(bean.vast) {
                val linear = it?.linear
                if (linear != null) {
                    if (linear.getMediaUrl().isNullOrEmpty()) {
                        failCallback.invoke(TDError.AD_NO_CONTENT, false)
                    } else {
                        // The parsed VAST ad is attached to the bean only after the media URL
                        // check passes.
                        bean.vastBean = it

                        val videoUri = Uri.parse(linear.getMediaUrl())
                        com.td.common.glide.c.e(TDContext.context)
                            .b(i().a(0))
                            .a(linear.getMediaUrl())
                            .a(i.c(com.td.common.glide.transformation.a(TDContext.context)))
                            .X()

                        // A video already cached for this URI succeeds at once; otherwise success
                        // waits for the download. For example, a first load of a URL downloads it,
                        // and a later load of the same URL skips the download.
                        if (VideoSourceFactory.isCached(TDContext.context, videoUri)) {
                            successCallback.invoke(bean)
                        } else {
                            // 下载vast视频
                            TDVideoDownloadService.download(
                                TDContext.context,
                                videoUri,
                                VastDownloadCallback(
                                    successCallback,
                                    bean,
                                    failCallback
                                )
                            )
                        }
                    }
                } else {
                    failCallback.invoke(TDError.AD_NO_CONTENT, false)
                }
            }
        } catch (e: Exception) {
            failCallback.invoke(TDError.AD_NO_CONTENT, false)
        }
    }


    /**
     * 激励视频加载的监听
     */
    interface RewardVideoLoadListener : BaseAdLoader.LoaderLoadListener<TDRewardVideoBean>

}
