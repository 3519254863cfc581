package com.alrera.kalostv.pojo

/**
 * Property names match the JSON keys directly, and both may be null.
 */
data class UserSubscribeBean(
    val subscribe_info: List<UserSubscribeInfoBean>? = null,
    val can_get_bonus: Boolean? = false
)
