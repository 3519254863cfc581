package app.main2;

import auth.token.TokenProvider;
import app.history2.MineCallbackAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.iLllilL_2;
import com.alrera.kalostv.lite.main.LiteMainActivity;
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 handles the user info; any other kind requests the messaging token and reports its
 * completion to the activity.
 */
public final class MainActivityAction implements Function1 {

    public final int kind;
    public final LiteMainActivity activity;

    public MainActivityAction(LiteMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // Kind 0 expects a UserInfo argument; every other kind ignores its argument and casts it
        // to Void.
        switch (kind) {
            case 0: {
                LiteMainActivity activity = this.activity;
                UserInfo info = (UserInfo) o;
                return LiteMainActivity.handleUserInfo(activity, info);
            }
            default: {
                LiteMainActivity activity = this.activity;
                Void ull = (Void) o;
                int defaultTabPosition = LiteMainActivity.DEFAULT_TAB_POSITION;
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                TokenProvider tokenProvider = messaging.iII1lliI1LL1;
                Task task;
                // The provider's task is used when one is set; the executor path below is only the
                // fallback.
                if (tokenProvider != null) {
                    task = tokenProvider.getTokenTask();
                } else {
                    // Without a token provider the token is fetched on the messaging executor.
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    iLllilL_2 tokenRunnable = new iLllilL_2(0, messaging, source);
                    messaging.iiIlIIIlII1L.execute(tokenRunnable);
                    task = source.getTask();
                }
                // The activity is told of completion whether the token task succeeds or fails.
                task.addOnCompleteListener(new MineCallbackAdapter(activity));
                // Function1 requires a result, so Unit is returned once the listener is attached.
                return Unit.INSTANCE;
            }
        }
    }

}
