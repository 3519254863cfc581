/*
 * Gathers app-wide ad state in static observable holders. The MutableLiveData fields keep a
 * current value for availability and loading, the SingleLiveEvent fields carry one-off signals,
 * and a shared flow passes boolean emissions to its collectors.
 */
package app.ads

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.SingleLiveEvent
import kotlinx.coroutines.flow.MutableSharedFlow

object AdStateLiveData {
    //广告是否已经展示
    val adShownEvent = SingleLiveEvent<Boolean>()

    //激励广告的是否可用
    val rewardAdState = MutableLiveData<Boolean>()

    //插屏广告是否可用
    val interstitialState = MutableLiveData<Boolean>()

    //奖励是否已经发放
    val rewardEarnedEvent = SingleLiveEvent<Boolean>()

    //广告是否关闭
    val adClosedEvent = SingleLiveEvent<Boolean>()

    //广告加载失败
    val loadFailedEvent = SingleLiveEvent<Boolean>()

    //广告视图关闭
    val dismissEvent = SingleLiveEvent<Boolean>()

    //广告视图点击
    val clickEvent = SingleLiveEvent<Boolean>()

    //广告加载状状态
    val loadingState = MutableLiveData<Boolean>()

    //广告加载失败
    val errorEvent = SingleLiveEvent<Boolean>()

    /**
     * There is no replay, so late collectors miss past values; five extra buffer slots let
     * emissions wait for slow collectors.
     */
    val likeIndexFlow = MutableSharedFlow<Boolean>(0, 5)

    val refreshEvent = SingleLiveEvent<Void>()
}
