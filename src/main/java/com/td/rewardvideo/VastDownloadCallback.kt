/*
 * Bridges the video download service back to the loader: a finished download hands the stored bean
 * to successCallback, and a failure is logged and reported as NETWORK_ERROR with downloadFail set
 * to true.
 */
package com.td.rewardvideo

import com.td.common.utils.LogUtil
import com.td.core.TDError
import com.td.core.cache.entity.TDRewardVideoBean
import com.td.playercommon.video.TDVideoDownloadService

/**
 * 视频下载的回调
 *
 * @property successCallback 下载成功后的回调
 * @property bean 激励视频广告信息
 * @property failCallback 下载失败后的回调
 */
class VastDownloadCallback(
    private val successCallback: (bean: TDRewardVideoBean) -> Unit,
    private val bean: TDRewardVideoBean,
    private val failCallback: (error: TDError, downloadFail: Boolean) -> Unit
) : TDVideoDownloadService.DownloadListener {

    override fun onDownloadFailed(failMsg: String?) {
        LogUtil.w("download failed $failMsg")
        failCallback.invoke(TDError.NETWORK_ERROR, true)
    }

    override fun onDownloadSuccess() {
        successCallback.invoke(bean)
    }

}
