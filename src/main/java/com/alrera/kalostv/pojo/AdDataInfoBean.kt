/*
 * Holds optional ad-earnings and user-status values that Gson maps from JSON keys. Each field is
 * nullable and stays null when its key is absent.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

data class AdDataInfoBean(
    @SerializedName("total_earnings_usd") var totalEarningsUsd : Float? = null,
    @SerializedName("earnings_by_placement_usd") var earningsByPlacementUsd : Float? = null,
    @SerializedName("is_user_a_purchaser") var  isUserAPurchaser : Float? = null,
    @SerializedName("is_user_a_subscriber") var isUserASubscriber : Float? = null,
    @SerializedName("country") var country : String? = null,
)
