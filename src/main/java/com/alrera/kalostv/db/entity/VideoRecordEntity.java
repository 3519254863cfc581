package com.alrera.kalostv.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** Where the user stopped in a series: one row per video and episode. */
@Entity(tableName = "video_record", primaryKeys = {"video_id", "episode_id"})
public class VideoRecordEntity {
    @ColumnInfo(name = "video_id")
    public int videoId;
    @ColumnInfo(name = "episode_id")
    public int episodeId;
    @ColumnInfo(name = "created_at")
    public long createdAt;
    @ColumnInfo(name = "update_at")
    public long updateAt;
    @ColumnInfo(name = "is_auto_shelf")
    public boolean isAutoShelf;
    @ColumnInfo(name = "user_id")
    public int userId;
}
