/*
 * Records an update's availability code, a single pending intent and a completion flag. Of the
 * constructor's arguments only availability and pendingIntent are kept. Every allowance check
 * comes down to whether that pending intent is non-null, whatever options are passed.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class UpdateInfo {
    public final int availability;
    @Nullable
    public final PendingIntent pendingIntent;
    /**
     * Starts false and changes only through markCompleted; nothing here resets it.
     */
    public boolean completed = false;

    public UpdateInfo(int availability, long bytesDownloaded, long totalBytesToDownload,
                      @Nullable PendingIntent immediatePendingIntent,
                      @Nullable PendingIntent pendingIntent,
                      @Nullable PendingIntent flexiblePendingIntent,
                      @Nullable PendingIntent tpaPendingIntent,
                      HashMap additionalIntents) {
        this.availability = availability;
        this.pendingIntent = pendingIntent;
    }

    public final void markCompleted() {
        this.completed = true;
    }

    @Nullable
    public final PendingIntent getPendingIntent(AppUpdateOptionsImpl options) {
        // Returns the stored intent whatever options are given, or null when none was supplied.
        return pendingIntent != null ? pendingIntent : null;
    }

    public final int getAvailability() {
        return availability;
    }

    public final boolean isCompleted() {
        return completed;
    }

    /**
     * True exactly when the constructor received a non-null pendingIntent; the options argument
     * does not affect the answer.
     */
    public final boolean isUpdateTypeAllowed(@NonNull AppUpdateOptionsImpl options) {
        PendingIntent intent = (pendingIntent == null) ? null : pendingIntent;
        return intent != null;
    }

    /**
     * Gives the same answer as isUpdateTypeAllowed: true only when a pending intent was stored.
     */
    public final boolean isInstallAllowed() {
        UpdateOptions.createDefault();
        PendingIntent intent = (pendingIntent == null) ? null : pendingIntent;
        return intent != null;
    }
}
