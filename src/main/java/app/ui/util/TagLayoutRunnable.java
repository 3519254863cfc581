package app.ui.util;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.DimenUtils;


/**
 * kind selects the action. kind 0 expects a ConstraintLayout target.
 */
public final class TagLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int count;

    /**
     * Argument order is count, kind, target, which differs from the field order.
     */
    public TagLayoutRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.count = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Splits the layout width evenly among the tag views once it is measured
                ConstraintLayout constraintLayout = (ConstraintLayout) this.target;
                int width = constraintLayout.getWidth();
                if (width > 0) {
                    // count must be at least 1. With width 1000px, count 3 and 8dp = 24px: (1000 -
                    // 2*24) / 3 = 317px each.
                    int dipToPx = (width - ((this.count - 1) * DimenUtils.dipToPx(8.0f))) / this.count;
                    for (int i = 0; i < constraintLayout.getChildCount(); i++) {
                        View childAt = constraintLayout.getChildAt(i);
                        if ((childAt instanceof TextView) && !(childAt instanceof Flow)) {
                            ((TextView) childAt).setMaxWidth(dipToPx);
                        }
                    }
                    return;
                }
                // A zero width does nothing and is not retried.
                return;
            default:
                // The merged AppLovin ad-view runnables (kinds 1 and up) call that SDK's internals
                // and nothing builds them: left out.
                return;
        }
    }
}
