/*
 * Gson-mapped pair of last_id and last_time integers that a message request returns.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

public class MessageLastIdBean {

    @SerializedName("last_id")
    private int lastId;
    @SerializedName("last_time")
    private int lastTime;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
