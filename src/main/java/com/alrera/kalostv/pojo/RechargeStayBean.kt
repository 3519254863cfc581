/*
 * Gson model with one nullable flag, read from is_show, that says whether to show the retention
 * prompt.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class RechargeStayBean {
    /**
     * 是否显示挽留
     */
    @SerializedName("is_show")
    var retainShow: Boolean? = false
}
