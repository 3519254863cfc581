/*
 * A Kotlin Function1 bound to a SubscribeActivity. Kind 0 opens ProfileActivity from it and
 * returns Unit. Any other kind hands off to SubscribeActivity.onSubscribeFinished and returns
 * whatever that returns. The argument is cast to Void, so only null gets past the cast, and it is
 * not read after that.
 */
package app.subscribe;

import android.content.Intent;

import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileNavigationAction implements Function1 {

    public final int kind;
    public final SubscribeActivity activity;

    public ProfileNavigationAction(SubscribeActivity subscribeActivity, int i) {
        this.kind = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SubscribeActivity subscribeActivity = this.activity;
        int i = this.kind;
        Void value = (Void) obj;
        switch (i) {
            case 0:
                {
                    int i2 = SubscribeActivity.INITIAL_CODE;
                    // Uses the activity's three-argument startActivity and passes the target class
                    // and null along with the intent.
                    subscribeActivity.startActivity(new Intent(subscribeActivity, ProfileActivity.class), ProfileActivity.class, null);
                    return Unit.INSTANCE;
                }
            default:
                return SubscribeActivity.onSubscribeFinished(subscribeActivity);
        }
    }
}
