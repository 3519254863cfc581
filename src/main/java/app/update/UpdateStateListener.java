/*
 * Specializes the state listener registry without adding behavior, passing its logger, intent
 * filter and context straight to the base constructor.
 */
package app.update;

import android.content.Context;
import android.content.IntentFilter;

public final class UpdateStateListener extends core.StateListenerRegistry {
    public UpdateStateListener(core.Logger logger, IntentFilter intentFilter, Context context) {
        super(logger, intentFilter, context);
    }
}
