/*
 * Five constants naming rewarded-ad scenes; none of them carries any data.
 */
package com.alrera.kalostv.pojo

enum class RewardAdScene {
    PlayerEpisodes,
    PlayerAdRetention,
    SignSuccess,
    WelfareTask,
    WelfareSecondTask,

}
