/*
 * Holds a success flag with an optional code, message and throwable.
 */
package com.alrera.kalostv.pojo

data class IpCheckResult(
    var success: Boolean,
    var code: Int? = null,
    var message: String? = null,
    var error: Throwable? = null
)
