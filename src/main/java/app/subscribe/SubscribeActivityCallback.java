/*
 * A Function1 bound to a SubscribeActivity. Kind 0 passes a loaded list to onPriceListLoaded and
 * returns its result, and any other kind only sets pendingVipSuccess on the activity.
 */
package app.subscribe;

import com.alrera.kalostv.ui.subscribe.SubscribeActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscribeActivityCallback implements Function1 {

    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeActivityCallback(SubscribeActivity subscribeActivity, int i) {
        this.kind = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SubscribeActivity.onPriceListLoaded(this.activity, (List) obj);
            default:
                ((Boolean) obj).booleanValue();
                this.activity.pendingVipSuccess = true;
                return Unit.INSTANCE;
        }
    }
}
