/*
 * Binds an ad-lock layout that has no data variables. The constructor maps 13 views into a
 * bindings array, passes eleven of them to the superclass and schedules a rebind. executeBindings
 * then applies fixed pressable backgrounds to three divider views. mDirtyFlags is shared under the
 * object lock: invalidateAll sets it to 1 and executeBindings clears it, so the styling is applied
 * once per full invalidation.
 */
package app.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.GradientBorderView;

public final class AdLockBinding extends GradientBorderBinding {
    /**
     * Maps layout ids to bindings-array slots 4 to 12, for views found by id; slots 0 to 3 are the
     * tagged views that the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only the value 1 is used, meaning a full rebind is pending; invalidateAll in the constructor
     * replaces the initial -1 before any binding runs.
     */
    public long mDirtyFlags;

    public AdLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private AdLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[6], (GradientBorderView) bindings[5], (Group) bindings[12], (TextView) bindings[8], (ConstraintLayout) bindings[0], (View) bindings[2], (View) bindings[3], (View) bindings[1], (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        // These layout tags were only needed for mapBindings to locate the views, so they are
        // cleared once the views are mapped.
        this.contentLayout.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a concurrent invalidateAll
            // either lands before this snapshot or schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // All three calls take only constant arguments, so every full rebind reapplies the
            // same styling and there is nothing to recompute from data.
            ViewStyles.setPressableBackground(this.dividerBottom, 0, 0, 0, 0, 0.0f, 25, 0, 0, 0, 0, -10791937, -4108545, GradientDrawable.Orientation.LEFT_RIGHT);
            ViewStyles.setPressableBackground(this.dividerMiddle, 0, 0, 0, -1, 1.0f, 25, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.dividerTop, 0, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, -7901443, -9020675, GradientDrawable.Orientation.LEFT_RIGHT);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.open_wall_lock, 4);
        sViewsWithIds.put(R.id.gbv, 5);
        sViewsWithIds.put(R.id.adBgView, 6);
        sViewsWithIds.put(R.id.toAd, 7);
        sViewsWithIds.put(R.id.txtWatch, 8);
        sViewsWithIds.put(R.id.watchTodayTxt, 9);
        sViewsWithIds.put(R.id.blur_tip1, 10);
        sViewsWithIds.put(R.id.open_wall_lock1, 11);
        sViewsWithIds.put(R.id.group_level_ex, 12);
    }
}
