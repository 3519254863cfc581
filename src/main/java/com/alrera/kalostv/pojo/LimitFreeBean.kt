/*
 * Holds a countdown value and a URL from the JSON keys count_down and activity_view_url, exposed
 * through plain getters and setters.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class LimitFreeBean {
    /**
     * Starts at 0, but a JSON null still sets it to null, hence the nullable type.
     */
    @SerializedName("count_down")
    private var countDown: Long? = 0

    @SerializedName("activity_view_url")
    private var activityViewUrl: String? = ""

    fun getCountDown(): Long? {
        return countDown
    }

    fun setCountDown(countDown: Long?) {
        this.countDown = countDown
    }

    fun getActivityViewUrl(): String? {
        return activityViewUrl
    }

    fun setActivityViewUrl(activityViewUrl: String?) {
        this.activityViewUrl = activityViewUrl
    }
}
