/*
 * Rewarded video load config that holds a user id and overrides the timeout to 8.
 */
package com.td.out

import com.td.core.base.load.AdLoadConfig

class TDRewardVideoConfig @JvmOverloads constructor(
    val userId: String = "",
) : AdLoadConfig() {

    init {
        adTimeOut = 8
    }
}
