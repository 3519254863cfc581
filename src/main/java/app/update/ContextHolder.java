/*
 * Holds an Android Context. StateUpdateRegistry reads it when building an UpdateManagerImpl.
 */
package app.update;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
