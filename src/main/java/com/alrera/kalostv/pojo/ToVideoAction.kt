/*
 * Four ordered values, with ordinals running from WatchAll at 0 to None at 3.
 */
package com.alrera.kalostv.pojo

enum class ToVideoAction {
    WatchAll,
    EpisodeList,
    EndAuto,
    None
}
