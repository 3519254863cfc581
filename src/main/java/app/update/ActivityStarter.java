/*
 * Wraps an Activity so that an IntentSender can be launched through startIntentSenderForResult,
 * with its result returned to that activity under request code 777.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

public final class ActivityStarter {
    public final Activity activity;

    public ActivityStarter(Activity activity) {
        this.activity = activity;
    }

    public final void startIntentSender(IntentSender intentSender) throws IntentSender.SendIntentException {
        this.activity.startIntentSenderForResult(intentSender, 777, null, 0, 0, 0, null);
    }
}
