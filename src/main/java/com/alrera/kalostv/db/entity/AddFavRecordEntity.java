package com.alrera.kalostv.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** When the add-to-shelf dialog was last shown for a video; one row per video. */
@Entity(tableName = "dialog_record")
public class AddFavRecordEntity {
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    public int videoId;
    @ColumnInfo(name = "created_at")
    public long createdAt;
}
