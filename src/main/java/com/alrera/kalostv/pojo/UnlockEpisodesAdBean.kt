/*
 * Holds the context of one rewarded-ad watch (which video and episode, site, channel, scene,
 * welfare task, sign-in time) and turns it into a RewardAdHistory record through getRewardAd.
 */
package com.alrera.kalostv.pojo

data class UnlockEpisodesAdBean(
    var episodesId: Int = 0,
    var adModId: String = "",
    var site: Int = 0,
    var channel: Int = 0,
    var episodesSortId: Int = 0,
    var isPay: Boolean = false,
    var currentPage: String = "",
    var placement: String = "",
    var videoId: Int = 0,
    var videoType: Int = -1,// 视频类型
    var currentTaskId: Int = 0,// 当前任务id
    var welfareId: Int = 0, //福利任务id
    var scene: RewardAdScene = RewardAdScene.WelfareTask, //看广告任务的场景
    var signTime: Long = 0L, //签到激励时间
    var fireflyAd: Boolean = false //是否是流萤广告
) {
    /**
     * Copies the scene as its ordinal plus seven plain fields; the other seven properties, such as
     * adModId, isPay and fireflyAd, are dropped. The stored value therefore depends on the
     * declaration order of RewardAdScene. The qualified this is needed because, inside apply, the
     * bare names resolve to RewardAdHistory's own properties.
     */
    fun getRewardAd(): com.alrera.kalostv.db.entity.RewardAdHistory {
        return com.alrera.kalostv.db.entity.RewardAdHistory().apply {
            sceneOrdinal = scene.ordinal
            placement = this@UnlockEpisodesAdBean.placement
            videoId = this@UnlockEpisodesAdBean.videoId
            episodesId = this@UnlockEpisodesAdBean.episodesId
            site = this@UnlockEpisodesAdBean.site
            channel = this@UnlockEpisodesAdBean.channel
            welfareId = this@UnlockEpisodesAdBean.welfareId
            signTime = this@UnlockEpisodesAdBean.signTime
        }
    }
}
