package com.alrera.kalostv.pojo.video;

import com.google.gson.annotations.SerializedName;

import app.util2.CountUtils;

/**
 * The result of liking or unliking an episode (like_episode); AppViewModel fills in the ids and the
 * like flag before it emits the bean.
 */
public class LikeIndexBean {
    @SerializedName("video_id")
    private int videoId;
    @SerializedName("episode_id")
    private int episodeId;
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("collect_num")
    private int collectNum = -1;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    /** Same rule as CollectIndexBean: blank while unknown, "Add" at zero. */
    public String getCollectNumText() {
        if (collectNum < 0) {
            return "";
        }
        if (collectNum == 0) {
            return "Add";
        }
        return CountUtils.formatCountOrBlank(collectNum);
    }
}
