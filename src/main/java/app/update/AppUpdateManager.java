/*
 * Declares the app-update operations. Fetching update info and completing an update both return
 * Play services Tasks, listeners for install state are registered and removed separately, and
 * startUpdateFlow launches the flow directly from an activity.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
    @NonNull
    Task<Void> completeUpdate();

    @NonNull
    Task<UpdateInfo> getAppUpdateInfo();

    void registerListener(@NonNull install.InstallStateListener listener);

    @Deprecated
    boolean startUpdateFlow(@NonNull UpdateInfo updateInfo, @NonNull Activity activity) throws IntentSender.SendIntentException;

    void unregisterListener(@NonNull install.InstallStateListener listener);
}
