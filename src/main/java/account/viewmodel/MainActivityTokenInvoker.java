/*
 * Function1 bound to a MainActivity. Kind 0 gets a Task for the Firebase Messaging token and
 * attaches a MultiCallbackListener of kind 0, whose onComplete passes the finished task to
 * MainActivity.onTokenComplete. Any other kind casts its argument to a List and returns whatever
 * MainActivity.handleListResult returns.
 */
package account.viewmodel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alrera.kalostv.ui.main.MainActivity;

import java.util.List;

import auth.token.TokenSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback on MainActivity: kind 0 requests the messaging token, otherwise forwards a list result.
public final class MainActivityTokenInvoker implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTokenInvoker(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Void result = (Void)obj;
                int i10 = MainActivity.initialValue;
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                TokenSource tokenSource = messaging.iII1lliI1LL1;
                Task task;
                // When the messaging instance has a TokenSource, its token task is used directly.
                // Otherwise a TaskCompletionSource is created, an iLllilL_2 job of kind 0 holding
                // it is posted to the messaging executor, and the listener is attached to that
                // source's task.
                if (tokenSource != null) {
                    task = tokenSource.getTokenTask();
                } else {
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                    messaging.iiIlIIIlII1L.execute(new com.google.firebase.messaging.iLllilL_2(0, messaging, taskCompletionSource));
                    task = taskCompletionSource.getTask();
                }
                task.addOnCompleteListener(new MultiCallbackListener(mainActivity, 0));
                return Unit.INSTANCE;
            default:
                return MainActivity.handleListResult(mainActivity, (List)obj);
        }
    }
}
