/*
 * Accessibility delegate that adds a dismiss action to a BottomSheetDialog node only while the
 * dialog is cancelable, and carries out that action by cancelling the dialog.
 */
package app.sheet;

import app.accessibility.AdPreloader;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.viewcompat.AdRevenueCallback;

/**
 * Accessibility delegate for bottom sheet dismissal support.
 */
public final class BottomSheetAccessibilityDelegate extends AdRevenueCallback {

    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host,
            @NonNull AdPreloader info
    ) {
        // The original delegate fills the node first, so the dismiss action and flag are layered
        // on top of its standard info.
        View.AccessibilityDelegate delegate = originalDelegate;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        if (dialog.cancelable) {
            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
            nodeInfo.setDismissable(true);
        } else {
            // A non-cancelable dialog is explicitly marked not dismissable.
            nodeInfo.setDismissable(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(
            View host,
            int action,
            Bundle args
    ) {
        if (action == AccessibilityNodeInfo.ACTION_DISMISS
                && dialog.cancelable) {
            dialog.cancel();
            return true;
        }
        // Other actions, and a dismiss request on a non-cancelable dialog, fall through to the
        // superclass.
        return super.performAccessibilityAction(host, action, args);
    }
}
