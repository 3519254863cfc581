/*
 * Wraps one non-null image URL; equality and hashing compare that URL.
 */
package com.alrera.kalostv.pojo

data class PhotoUrl(
    val url: String,
)
