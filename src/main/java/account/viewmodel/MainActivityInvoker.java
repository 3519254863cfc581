/*
 * Function1 bound to one MainActivity, with a kind chosen at construction; invoke checks the kind
 * on each call and returns Unit on both paths. Kind 0 expects a billing result argument and any
 * other kind ignores its argument.
 */
package account.viewmodel;

import android.content.Intent;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.utils.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback on MainActivity: kind 0 shows a payment failure toast, otherwise opens the profile.
public final class MainActivityInvoker implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityInvoker(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                com.android.billingclient.api.zenmeRel1L1_2 billingResult = (com.android.billingclient.api.zenmeRel1L1_2)obj;
                int i10 = MainActivity.initialValue;
                // The message comes from the activity's string resources, so it follows the device
                // locale.
                ToastUtils.show(mainActivity.getString(R.string.payment_failed_please_try_again));
                return Unit.INSTANCE;
            default:
                int i11 = MainActivity.initialValue;
                // The intent is passed to the activity's own three-argument startActivity,
                // together with ProfileActivity.class and null.
                mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class), ProfileActivity.class, null);
                return Unit.INSTANCE;
        }
    }
}
