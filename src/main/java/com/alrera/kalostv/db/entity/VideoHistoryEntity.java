package com.alrera.kalostv.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A watched series, kept per user and video. */
@Entity(tableName = "video_history", primaryKeys = {"user_id", "video_id"})
public class VideoHistoryEntity {
    @ColumnInfo(name = "user_id")
    public int uid;
    @ColumnInfo(name = "video_id")
    public int videoId;
    @ColumnInfo(name = "episode_sort_id")
    public int sortId;
    @ColumnInfo(name = "video_img")
    public String videoImg;
}
