/*
 * Kotlin Function1 adapter that binds a history fragment, a subscribe-recharge gear and a history
 * entry. Each invoke adds one integer argument and delegates to the fragment's static
 * onPendingVipAction, returning its result.
 */
package app.video.ui;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

import kotlin.jvm.functions.Function1;

public final class SubscribeRechargeFunction implements Function1 {

    public final com.alrera.kalostv.ui.video.VideoHistorySubFragment owner;
    public final SubscribeRechargeGearBean gear;
    public final VideoHistoryBean history;

    public SubscribeRechargeFunction(com.alrera.kalostv.ui.video.VideoHistorySubFragment videoHistorySubFragment, SubscribeRechargeGearBean subscribeRechargeGearBean, VideoHistoryBean videoHistoryBean) {
        this.owner = videoHistorySubFragment;
        this.gear = subscribeRechargeGearBean;
        this.history = videoHistoryBean;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxes the argument as an Integer. A null argument throws NullPointerException, and a
        // non-Integer throws ClassCastException.
        int intValue = (Integer) obj;
        SubscribeRechargeGearBean subscribeRechargeGearBean = this.gear;
        VideoHistoryBean videoHistoryBean = this.history;
        // The three captured values are passed unchanged on every call, so repeated invocations
        // differ only in the integer.
        return com.alrera.kalostv.ui.video.VideoHistorySubFragment.onPendingVipAction(this.owner, subscribeRechargeGearBean, videoHistoryBean, intValue);
    }
}
