/*
 * Callback with two roles, chosen by constructor: a dialog dismiss listener holding an Activity,
 * or a media3 ListenerSet event holding a SimpleBasePlayer.State. The int field is a mode in the
 * first role and a new state in the second. Each callback casts target to the type its own role
 * expects, so the wrong constructor's object fails with ClassCastException.
 */
package app.util2;

import android.app.Activity;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import app.dialog.queue.OnDismissListener;

import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;
import com.alrera.kalostv.ui.topup.TopupActivity;

public final class ResultEventHandler implements OnDismissListener, ListenerSet.Event {
    public final Object target;
    public final int mode;

    public ResultEventHandler(Activity activity, int mode) {
        this.target = activity;
        this.mode = mode;
    }

    public ResultEventHandler(SimpleBasePlayer.State state, int newState) {
        this.target = state;
        this.mode = newState;
    }

    @Override
    public void onDismiss() {
        // Only mode 2 acts: a top-up or subscription screen finishes with RESULT_OK, and any other
        // activity stays open.
        if (mode == 2) {
            Activity activity = (Activity) target;

            if (activity instanceof TopupActivity || activity instanceof SubscribeActivity) {
                BaseActivity activity2 = (BaseActivity) activity;
                activity2.setResult(Activity.RESULT_OK);
                activity2.finish();
            }
        }
    }

    @Override
    public void invoke(Object o) {
        Player.Listener listener = (Player.Listener) o;
       SimpleBasePlayer.ilLl1ilIi1I((SimpleBasePlayer.State) this.target, this.mode, listener);
    }
}
