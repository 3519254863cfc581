/*
 * Receives the result of a remote complete-update request and settles the completion source it was
 * built with. An error code of 0 in the bundle completes the task with null, and any other code
 * fails it with an InstallErrorException that carries that code.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompleteUpdateCallback extends Analytics {
    public CompleteUpdateCallback(UpdateManagerImpl updateManagerImpl, core.Logger logger, TaskCompletionSource taskCompletionSource) {
        super(updateManagerImpl, logger, taskCompletionSource);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) throws RemoteException {
        super.onCompleteUpdate(bundle);
        // A bundle with no "error.code" entry yields -2, so a missing code is treated as a
        // failure.
        int i = bundle.getInt("error.code", -2);
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (i == 0) {
            taskCompletionSource.trySetResult(null);
        } else {
            taskCompletionSource.trySetException(new install.InstallErrorException(bundle.getInt("error.code", -2)));
        }
    }
}
