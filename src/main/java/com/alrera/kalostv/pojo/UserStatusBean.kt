/*
 * Gson holder for a check-in visibility flag read from is_show.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class UserStatusBean {
    @SerializedName("is_show")
    var checkinShow: Int? = 0
}
