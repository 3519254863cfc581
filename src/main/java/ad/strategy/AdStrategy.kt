/*
 * Listens for one platform's load result and picks the next step of the fallback chain. A success
 * is accepted once per chain through the shared started flag; it records the platform for the unit
 * key and then serves the queued pending units. A failure bumps a per-type counter in
 * FailurePolicy, then retries the same platform once, switches to retryPlatform (initializing it
 * first if needed) or ends the chain as failed. Each retry or switch goes through
 * AdChain.loadNext.
 */
package ad.strategy

import android.util.Log
import app.content.AdCallback
import com.alrera.kalostv.App
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class AdStrategy(
    val callback: AdCallback,
    val state: AdChain,
    val adUnit: AdRequest,
    val primary: AdManager,
    val secondary: AdManager,
    val retryPlatform: AdManager,
    val key: String,
    val started: AtomicBoolean,
    val attempts: Ref.IntRef
) : AdLoadListener {
    override fun onSuccess() {
        // compareAndSet lets only the first success in a chain through, so later successes from
        // other steps are ignored.
        if (started.compareAndSet(false, true)) {
            val current = primary   //第一次 或 第二次成功了，这个primary就是指的新的当前
            val adPlatformName = if (current is MaxRewardedStrategy) "applovin" else "admob"
            Log.d("adStrategy", "加载${adPlatformName}广告成功 ${adUnit.unitId} ${adUnit.page}")
            state.platforms[key] = current
            state.loadState = AdLoadState.Success
            // Pending units are served by the platform that just succeeded. A RewardedAdStrategy
            // requests each one other than this key, while a MaxRewardedStrategy is mapped to
            // every pending key without any request.
            if (state.pendingAds.isNotEmpty()) {
                if (current is RewardedAdStrategy) {
                    state.pendingAds.forEach { item ->
                        if (key != item.key) {
                            state.loadState = AdLoadState.Loading
                            Log.d("adStrategy", "hashmap准备加载")
                            // Each request sets the shared loadState to Loading and then to
                            // Success or Failed, so with several pending units loadState shows
                            // whichever callback ran last.
                            current.requestAd(item.value, object : AdLoadListener {
                                override fun onSuccess() {
                                    Log.d("adStrategy", "hashmap遍历 ${item.key} 成功啊")
                                    state.loadState = AdLoadState.Success
                                    state.platforms[item.key] = current  //遍历成功把之前没加载的也加进去
                                }

                                override fun onFailed(error: String) {
                                    state.loadState = AdLoadState.Failed
                                }
                            })
                        }
                    }
                } else if (current is MaxRewardedStrategy) {
                    Log.d("adStrategy", "hashmap遍历塞入成功")
                    state.pendingAds.forEach {
                        state.platforms[it.key] = current  //遍历成功把之前没加载的也加进去
                    }
                }
                // The whole queue is emptied after the entries were handed on, including the entry
                // for this key that the RewardedAdStrategy branch skipped.
                state.pendingAds.clear()
            }
        }
    }

    override fun onFailed(message: String) {
        // A chain that already succeeded or was ended as failed ignores any further failure.
        if (!started.get()) {    //已经有结果时不再处理失败
            // Failures are counted per ad type, not per unit key, so all units of one type share
            // one counter.
            val platformKey = adUnit.type.toString()
            val current = state.policy.failCounts[platformKey] ?: 0
            state.policy.failCounts[platformKey] = current + 1
            //主备平台相同且还没有重试过：同一平台再加载一次
            val canImmediateSwitchToRetryPlatform = primary === secondary && attempts.element < 1
            //主备平台相同且该类型失败已达两次：切换到备用平台
            val needSwitchToNext = primary === secondary && state.policy.reachedFailLimit(platformKey)
            // Example with primary and secondary as the same instance and a fresh type counter:
            // the first failure gives count 1 with attempts 0, so the same platform is asked again
            // with attempts 1. The second failure gives count 2 with attempts 1, so
            // needSwitchToNext holds and retryPlatform is tried. If primary and secondary differ,
            // neither branch applies and the chain fails at once.
            if (canImmediateSwitchToRetryPlatform) {
                attempts.element++
                Log.d("adStrategy", "加载${if (primary is MaxRewardedStrategy) "applovin" else "admob"}广告第一次失败，现在准备加载第二次")
                AdChain.loadNext(
                    callback,
                    state,
                    adUnit,
                    secondary,
                    retryPlatform,
                    secondary,
                    key,
                    started,
                    attempts
                )
                return
            }
            if (needSwitchToNext) {
                Log.d("adStrategy", "加载${if (primary is MaxRewardedStrategy) "applovin" else "admob"}广告第二次失败，现在准备切换广告平台")
                if (retryPlatform.isInitialized()) {
                    Log.d("adStrategy", "广告平台已经初始化过了(只有满足冷启动用户有可能初始化两个平台)，直接加载第二个广告平台")
                    // The new step has retryPlatform as primary and the old secondary as
                    // secondary. Unless those are the same instance, its failure falls to the else
                    // branch and ends the chain.
                    AdChain.loadNext(
                        callback,
                        state,
                        adUnit,
                        secondary,
                        retryPlatform,
                        retryPlatform,
                        key,
                        started,
                        attempts
                    )
                } else {
                    //要先调用初始化方法
                    try {
                        // The init task objects carry the chain's arguments into the
                        // initialization call. The context must be an App, otherwise the cast
                        // throws and the catch below marks the load as failed.
                        if (retryPlatform is MaxRewardedStrategy) {
                            Log.d("adStrategy", "第二种广告平台（applovin）还没初始化，先去初始化")
                            (state.context as App).initAppLovinSdk(
                                false,
                                ApplovinInitTask(
                                    retryPlatform, adUnit,
                                    started, state, key, callback, secondary, attempts
                                )
                            )
                        } else {
                            Log.d("adStrategy", "第二种广告平台（admob）还没初始化，先去初始化")
                            (state.context as App).initMobileAds(
                                false,
                                AdmobInitTask(
                                    retryPlatform, adUnit,
                                    started, state, key, callback, secondary, attempts
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Log.d("adStrategy", "切换出错了，${e.message}")
                        // started stays unset on this path, unlike in the else branch below.
                        state.loadState = AdLoadState.Failed
                        return
                    }
                }
            } else {
                Log.d("adStrategy", "广告加载失败且不满足切换平台要求")
                state.loadState = AdLoadState.Failed
                // Setting started stops a late success and any further failure of this chain from
                // being handled.
                started.compareAndSet(false, true)  //标记本次请求已经结束
            }
        }
    }
}
