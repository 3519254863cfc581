/*
 * Enumerates the fixed positions a banner can take.
 */
package com.alrera.kalostv.pojo

enum class BannerPosition {
    ForYou,
    Player,
    Welfare,
}
