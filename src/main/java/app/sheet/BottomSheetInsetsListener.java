/*
 * Insets listener that copies the bottom inset from each incoming WindowInsetsWrapper into the
 * BottomSheetBehavior and returns the same insets object, so nothing is consumed for later
 * listeners.
 */
package app.sheet;

import app.insets.InsetsUtils;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.viewcompat.WindowInsetsWrapper;

public final class BottomSheetInsetsListener implements InsetsUtils.InsetsListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(
            View view,
            WindowInsetsWrapper insets,
            InsetsUtils.InitialPadding initialPadding
    ) {
        // Re-read on each dispatch, so the stored value follows every inset change.
        int bottomInset =
                insets
                        .impl
                        .getInsets()
                        .bottom;
        // Store the inset on the behavior, then let it refresh its layout values
        behavior.IILlLlLI = bottomInset;
        behavior.i1lIilI1();
        return insets;
    }
}
