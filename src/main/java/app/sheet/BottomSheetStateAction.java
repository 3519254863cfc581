/*
 * Binds a behavior and a target state into a ViewAction that can be registered now and performed
 * later, ignoring the container view and callback it receives.
 */
package app.sheet;

import app.accessibility.ViewAction;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sets the {@link BottomSheetBehavior}'s state to the given state when performed.
 */
public final class BottomSheetStateAction implements ViewAction {
    public final BottomSheetBehavior bottomSheetBehavior;
    public final int state;

    public BottomSheetStateAction(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public boolean perform(@NonNull View container, @Nullable Callback actionCallback) {
        bottomSheetBehavior.setState(state);
        // Always reports the action as handled, whatever the behavior does with the state.
        return true;
    }
}
