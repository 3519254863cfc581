/*
 * A Function1 bound to a SubscribeFragment2. Kind 0 reports VIP success to the hosting activity.
 * Any other kind passes the selected recharge gear to SubscribeFragment2.onGearChanged. Both
 * return Unit.
 */
package app.subscribe;

import androidx.fragment.app.FragmentActivity;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscribeFragmentCallback implements Function1 {
    public final int kind;
    public final SubscribeFragment2 fragment;

    public SubscribeFragmentCallback(SubscribeFragment2 subscribeFragment2, int i) {
        this.kind = i;
        this.fragment = subscribeFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        SubscribeFragment2 subscribeFragment2 = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    ((Boolean) obj).booleanValue();
                    int i = SubscribeFragment2.DEFAULT_INDEX;
                    // getActivity returns null when the fragment is not attached, and the host may
                    // be a different activity. In either case the instanceof test fails and the
                    // call is skipped without error.
                    FragmentActivity activity = subscribeFragment2.getActivity();
                    SubscribeActivity subscribeActivity;
                    if (activity instanceof SubscribeActivity) {
                        subscribeActivity = (SubscribeActivity) activity;
                    } else {
                        subscribeActivity = null;
                    }
                    if (subscribeActivity != null) {
                        subscribeActivity.onVipSuccess();
                    }
                    return Unit.INSTANCE;
                }
            default:
                SubscribeFragment2.onGearChanged(subscribeFragment2, (SubscribeRechargeGearBean) obj);
                return Unit.INSTANCE;
        }
    }
}
