/*
 * Serializable Gson model pairing a nested ad event with attributed and errors strings; absent
 * keys stay null.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GoogleAdsAttrBean : Serializable {
    @SerializedName("ad_events")
    var adEvents: GoogleAdsEventBean? = null

    @SerializedName("attributed")
    var attributed: String? = null

    @SerializedName("errors")
    var errors: String? = null
}
