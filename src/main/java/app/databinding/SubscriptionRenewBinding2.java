/*
 * Binds a subscription renew layout that has no variables or expressions. It maps the root and two
 * id-bearing text views, and its dirty flag only records whether a bind is pending. invalidateAll
 * sets bit 1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionRenewBinding2 extends ViewBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // tvSubscriptionOver and tvSubscriptionRenew take slots 1 and 2 of the three-slot array;
        // they are not kept in fields, so code that needs them must look them up on the root.
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.tvSubscriptionOver, 1);
        sViewsWithIds.put(R.id.tvSubscriptionRenew, 2);
    }

    public SubscriptionRenewBinding2(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout.
    private SubscriptionRenewBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        // invalidateAll replaces this with 1 right after.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int callbackId, Object object, int field) {
        // No observable fields exist, so field changes never require a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object object) {
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no views to update. Clearing the flag makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
