/*
 * A remote task that asks the analytics binder on the manager's play-core connection to complete
 * the update. The first completion source goes to the RemoteTask base. The second is the one this
 * task hands to the callback, so it is settled either by the remote result or here when the call
 * throws.
 */
package app.update;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompleteUpdateTask extends core.RemoteTask {
    public final UpdateManagerImpl manager;
    public final String packageName;
    public final TaskCompletionSource source;

    public CompleteUpdateTask(TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, UpdateManagerImpl updateManagerImpl, String str) {
        super(taskCompletionSource);
        this.manager = updateManagerImpl;
        this.source = taskCompletionSource2;
        this.packageName = str;
    }

    @Override
    public final void execute() {
        TaskCompletionSource taskCompletionSource = this.source;
        UpdateManagerImpl updateManagerImpl = this.manager;
        try {
            // The request uses the manager's packageName. This class's packageName field only
            // labels the failure log.
            updateManagerImpl.playCore.analytics.completeUpdate(updateManagerImpl.packageName, UpdateManagerImpl.getRequestType(), new CompleteUpdateCallback(updateManagerImpl, new core.Logger("OnCompleteUpdateCallback"), taskCompletionSource));
        } catch (RemoteException e) {
            UpdateManagerImpl.logger.error(e, "completeUpdate(%s)", this.packageName);
            // Wrapping the RemoteException in a RuntimeException fails the task on this path, so
            // callers waiting on it still get an outcome.
            taskCompletionSource.trySetException(new RuntimeException(e));
        }
    }
}
