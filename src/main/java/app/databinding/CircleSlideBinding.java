/*
 * Sizes progressContainer from app settings and has no other dynamic behaviour. Construction maps
 * the inflated views into a six-slot array, hands them to the CircleProgressBinding fields and
 * schedules a first rebind. mDirtyFlags holds a single bit, 0x1, which invalidateAll sets.
 * executeBindings consumes that bit under the lock and sets the container height from
 * AppConfig.adDelay and DimenUtils.dipToPx. No variable or observed field feeds this binding, so
 * the height is only recomputed after an invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.CircleProgressView;

import analytics2.AppConfig;
import app.ui.util.ViewLayoutHelper;
import app.util2.DimenUtils;

public final class CircleSlideBinding extends CircleProgressBinding   {

    /**
     * Maps four view ids to slots 2 to 5 of the bindings array; slot 0, the root, and slot 1,
     * progressContainer, are not in the map.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alrera.kalostv.R.id.circle_layout, 2);
        sViewsWithIds.put(com.alrera.kalostv.R.id.circleProgressView, 3);
        sViewsWithIds.put(com.alrera.kalostv.R.id.slide_layout, 4);
        sViewsWithIds.put(com.alrera.kalostv.R.id.slide_tip, 5);
    }
    public long mDirtyFlags = -1L;
    public CircleSlideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the array that mapBindings fills before the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CircleSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.alrera.kalostv.widget.CircleProgressView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.progressContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the height is applied on the first binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset under the lock, so a rebind requested during this pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int containerHeight = 0;

        // Both branches test bit 0x1. For example, if adDelay is 500 and dipToPx(50f) returns 100,
        // the container height becomes 400; without the bit, nothing is set.
        if ((dirtyFlags & 0x1L) != 0) {
                containerHeight = AppConfig.adDelay - DimenUtils.dipToPx(50f);
        }
        if ((dirtyFlags & 0x1L) != 0) {
                ViewLayoutHelper.setViewHeight(this.progressContainer, containerHeight);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever marks a dirty bit.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
