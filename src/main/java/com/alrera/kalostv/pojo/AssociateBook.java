/*
 * Gson-mapped book suggestion that is shown as a list row with the fixed item type 11.
 */
package com.alrera.kalostv.pojo;

import com.alrera.kalostv.pojo.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

public class AssociateBook implements MultiItemEntity {
    @SerializedName("name")
    private String bookName;
    @SerializedName("author")
    private String author;
    /**
     * Filled from the "video_id" key, not from an "id" key.
     */
    @SerializedName("video_id")
    private int id;

    public String getBookName() {
        return bookName;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return 11;
    }
}
