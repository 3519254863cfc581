/*
 * Load configuration for banner ads that carries one fixed banner size.
 */
package com.td.out

import com.td.core.base.load.AdLoadConfig

class TDBannerConfig(
    val bannerSize: BannerSize
) : AdLoadConfig() {
    enum class BannerSize {
        W_320_H_50,
        W_300_H_250,
        W_320_H_90,
        W_728_H_90,
        W_800_H_600
    }
}
