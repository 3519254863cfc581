package com.alrera.kalostv.pojo

/**
 * Paywall stages of the player's recharge/VIP experiment, in the order PlayerViewModel.switchStage
 * advances through them.
 */
enum class RechargeVipExperimentType {
    VIPEp1,
    VIPEp2,
    FirstRecharge,
    Ads,
    AddOrRecommend,
    Recommend
}
