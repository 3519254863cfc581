package app.notification;

import command.ActionSource;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FetchContinuation implements Continuation, ActionSource {

    public final Object target;

    public FetchContinuation(Object target) {
        this.target = target;
    }

    @Override
    public void call() {
        ((NotificationListViewModel) target).loadMessages();
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            ((TaskCompletionSource) target)
                    .trySetResult(task.getResult());
        } else {
            Exception e = task.getException();
            if (e != null) {
                ((TaskCompletionSource) target)
                        .trySetException(e);
            }
        }
        return null;
    }

}
