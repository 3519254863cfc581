package com.alrera.kalostv.pojo

/**
 * Why an episode list is (re)loaded. PlayerViewModel branches on the ordinal: 1 account change,
 * 2 and 5 batch unlock / attribution change, 3 end-of-video recommendation.
 */
enum class EpisodesGetReason {
    None,
    ChangeAccount,
    BatchUnlock,
    ChangeVideoEndRecommend,
    InitList,
    ChangeAfterAttribution,
    WeekVip
}
