package com.alrera.kalostv.pojo.video

import com.google.gson.annotations.SerializedName

/**
 * One playable resolution of an episode (720, 1080 ...); 0 is an empty slot of the picker.
 */
class ResolutionBean(
    @SerializedName("resolution")
    var resolution: Int = 0,
    @SerializedName("url")
    var url: String? = null
)
