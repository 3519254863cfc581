/*
 * Serializable Gson model of one ad event's details, mapping snake_case JSON keys onto camelCase
 * properties. Every field is nullable with a null default, so keys missing from the response stay
 * null.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GoogleAdsEventBean : Serializable {
    @SerializedName("ad_type")
    var adType: Int? = null

    @SerializedName("keyword")
    var keyword: String? = null

    @SerializedName("campaign_type")
    var campaignType: String? = null

    @SerializedName("ad_event_id")
    var adEventId: String? = null

    @SerializedName("match_type")
    var matchType: String? = null

    @SerializedName("interaction_type")
    var interactionType: String? = null

    /**
     * Declared Int, as are ad type, campaign ID, location and external customer ID, so their JSON
     * values must be whole numbers within Int range: 1700000000 fits, 3000000000 does not.
     */
    @SerializedName("timestamp")
    var timestamp: Int? = null

    @SerializedName("campaign_id")
    var campaignId: Int? = null

    @SerializedName("location")
    var location: Int? = null

    @SerializedName("ad_group_id")
    var adGroupId: String? = null

    @SerializedName("network_subtype")
    var networkSubtype: String? = null

    @SerializedName("network_type")
    var networkType: String? = null

    @SerializedName("campaign_name")
    var campaignName: String? = null

    @SerializedName("creative_id")
    var creativeId: String? = null

    @SerializedName("placement")
    var placement: String? = null

    @SerializedName("external_customer_id")
    var externalCustomerId: Int? = null

    @SerializedName("conversion_metric")
    var conversionMetric: String? = null

    @SerializedName("video_id")
    var videoId: String? = null
}
