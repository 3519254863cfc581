package app.main2;

import app.history2.MineCallbackAdapter;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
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
        // Kind 0 expects a UserInfo argument; every other kind ignores its argument (a routed
        // event's bundle goes to the container fragment's own observer).
        switch (kind) {
            case 0: {
                LiteMainActivity activity = this.activity;
                UserInfo info = (UserInfo) o;
                LiteMainActivity.handleUserInfo(activity, info);
                return Unit.INSTANCE;
            }
            default: {
                LiteMainActivity activity = this.activity;
                // The messaging token is requested; its task completes with the token or the error.
                Task task = FirebaseMessaging.getInstance().getToken();
                // The activity is told of completion whether the token task succeeds or fails.
                task.addOnCompleteListener(new MineCallbackAdapter(activity));
                // Function1 requires a result, so Unit is returned once the listener is attached.
                return Unit.INSTANCE;
            }
        }
    }

}
