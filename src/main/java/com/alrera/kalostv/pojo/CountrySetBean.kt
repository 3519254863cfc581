package com.alrera.kalostv.pojo

import com.google.gson.annotations.SerializedName

/**
 * One entry of the country list (get_country_list) on the profile page.
 */
class CountrySetBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String? = ""
) {
    val countryName: String?
        get() = name
}
