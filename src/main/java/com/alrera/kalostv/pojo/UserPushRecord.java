/*
 * Gson model of unread push counts: an overall count plus a per-nav-type list.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPushRecord {
    @SerializedName("not_read_count")
    public int notReadNum = 0;
    @SerializedName("has_not_read")
    public List<NavNotReadBean> navNotRead;

    public static class NavNotReadBean {
        @SerializedName("not_read_count")
        public int notReadCount;
        @SerializedName("type")
        public int navType;
    }
}
