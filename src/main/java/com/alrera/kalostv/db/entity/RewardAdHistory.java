package com.alrera.kalostv.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A rewarded ad that was watched but not yet credited; one row per scene (RewardAdScene ordinal). */
@Entity(tableName = "reward_ad_history")
public class RewardAdHistory {
    @PrimaryKey
    @ColumnInfo(name = "ad_scene")
    public int sceneOrdinal;
    @ColumnInfo(name = "ad_video_id")
    public int videoId;
    @ColumnInfo(name = "ad_episode_id")
    public int episodesId;
    @ColumnInfo(name = "placement")
    public String placement;
    @ColumnInfo(name = "site")
    public int site;
    @ColumnInfo(name = "channel")
    public int channel;
    @ColumnInfo(name = "ad_welfare_id")
    public Integer welfareId;
    @ColumnInfo(name = "sign_time")
    public long signTime;
}
