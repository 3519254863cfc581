/*
 * Gson-mapped unread count together with a type integer that says which kind of item the count
 * belongs to.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

public class NotRead {

    @SerializedName("not_read_count")
    private int notReadCount;

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    /**
     * Declared after its accessors, but Gson maps it by the "type" key all the same.
     */
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
