package com.alrera.kalostv.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached play address and subtitle text of one episode. */
@Entity(tableName = "video_url_cache")
public class VideoUrlCacheEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "video_id")
    public int videoId;
    @ColumnInfo(name = "episode_id")
    public int episodeId;
    @NonNull
    @ColumnInfo(name = "play_url")
    public String playUrl = "";
    @ColumnInfo(name = "srt_content")
    public String srtContent;
    @ColumnInfo(name = "created_at")
    public long createdAt;
    @ColumnInfo(name = "updated_at")
    public long updatedAt;
}
