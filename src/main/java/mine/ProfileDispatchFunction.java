/*
 * Adapts three MineFragment handlers to a one-argument Kotlin function chosen by index: 0 selects
 * a tab from an Integer, 1 handles a User, and any other index handles a recharge gear bean.
 */
package mine;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.User;

import kotlin.jvm.functions.Function1;

public final class ProfileDispatchFunction implements Function1 {
    // selects which callback this instance runs
    public final int index;
    public final MineFragment fragment;

    public ProfileDispatchFunction(MineFragment mineFragment, int index) {
        this.index = index;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the chosen handler's type, so a non-null value of another type
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                return MineFragment.selectTab(this.fragment, (Integer) obj);
            case 1:
                return MineFragment.onUserChanged(this.fragment, (User) obj);
            default:
                return MineFragment.onRechargeGearChanged(this.fragment, (SubscribeRechargeGearBean) obj);
        }
    }
}
