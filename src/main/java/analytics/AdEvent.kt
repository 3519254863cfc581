package analytics

/**
 * value is a var, so assigning it changes the string for that constant everywhere in the process,
 * not just at one call site.
 */
enum class AdEvent(var value:String) {

    AD_LOAD_START("ad_load_start"), // 单个广告个体 开始加载 （非聚合广告）
    AD_LOAD_COMPLETE("ad_load_complete"), // 单个广告个体 加载成功 (非聚合广告）
    AD_LOAD_FAILED("ad_load_failed"), // 单个广告个体 加载失败 (非聚合广告）
    AD_LOAD_EXHAUSTED("ad_load_exhausted"), // 聚合广告 尝试 加载 轮询结束

    AD_SHOW("ad_show"), // 广告展示
    AD_FAILED_SHOW("ad_failed_show"), // 广告显示失败
    AD_COMPLETE_SHOW("ad_complete_show"), // 展示广告所有步骤完成
    AD_CLICKED("ad_clicked"), // 广告被点击
    AD_EARNED_REWARD("ad_earned_reward"), // 显示广告后，用户获得广告对应的广告奖励
    AD_SERVER_REWARD_GET("ad_server_reward_get"), // 奖励回调领取成功
    AD_ON_PAID("ad_on_paid") // 广告波动预估


}
/**
 *
 * AD_LOAD_START
 * AD_LOAD_FAILED
 * AD_LOAD_COMPLETE 单个广告 加载
 *
 * AD_LOAD_EXHAUSTED
 * 尝试 加载 轮询结束
 *
 *
 * AD_SHOW
 * AD_FAILED_SHOW
 * AD_COMPLETE_SHOW 展示广告所有步骤完成
 * AD_EARNED_REWARD
 * AD_SERVER_REWARD_GET
 *
 *
 */
