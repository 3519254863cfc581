/*
 * A Function1 bound to a SubscribeActivity. Kind 0 calls onSubscribeResult whatever Boolean it
 * receives, and any other kind passes a list to onDataListChanged. Each returns the activity
 * method's result.
 */
package app.subscribe;

import com.alrera.kalostv.ui.subscribe.SubscribeActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SubscribeResultCallback implements Function1 {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeResultCallback(SubscribeActivity subscribeActivity, int i) {
        this.kind = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                return SubscribeActivity.onSubscribeResult(this.activity);
            default:
                return SubscribeActivity.onDataListChanged(this.activity, (List) obj);
        }
    }
}
