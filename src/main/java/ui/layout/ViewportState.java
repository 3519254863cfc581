/*
 * Mutable holder for viewport tracking values that other code reads and writes directly. Every
 * number starts at zero and every flag at false, and each instance creates its own StateHolder.
 */
package ui.layout;

import android.content.res.Resources;

import state.StateHolder;

public final class ViewportState {
    public final StateHolder holder = new StateHolder();
    public int previousHeight;
    public int keyboardVisible;
    public boolean initialized = false;
    public boolean pendingLayout;
    public int retryCount = 0;

    public ViewportState() {
        float density = Resources.getSystem().getDisplayMetrics().density;
    }
}
