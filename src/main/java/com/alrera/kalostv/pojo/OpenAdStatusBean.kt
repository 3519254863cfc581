/*
 * Holds five ad switches read from JSON, one per ad placement; each stays 0 when its key is
 * absent.
 */
package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

class OpenAdStatusBean {
    @SerializedName("banner_ad")
    var bannerAd: Int? = 0
    @SerializedName("incentive_ad")
    var incentiveAd: Int? = 0
    @SerializedName("red_page_incentive_ad")
    var redPageIncentiveAd: Int? = 0
    @SerializedName("red_page_common_ad")
    var redPageCommonAd: Int? = 0
    @SerializedName("red_page_insert_ad")
    var redPageInsertAd: Int? = 0
}
