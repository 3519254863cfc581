package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * Binds no variables. The two views in sViewsWithIds are found by id only, so a pass just clears
 * the dirty flag.
 */
public final class SubscriptionRenewBinding2 extends ViewBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.tvSubscriptionOver, 1);
        sViewsWithIds.put(R.id.tvSubscriptionRenew, 2);
    }

    public SubscriptionRenewBinding2(@Nullable androidx.databinding.ILllilIL_2 component, @NonNull View root) {
        // 3 covers the root at 0 plus the id-only views at 1 and 2.
        this(component, root, ViewDataBinding.IiL1iILl(component, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout.
    private SubscriptionRenewBinding2(androidx.databinding.ILllilIL_2 component, View root, Object[] views) {
        super(root, 0, component);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        IIl1IL1liii(root);
        IiL1iILi();
    }

    @Override
    public final boolean iIi11ILLI1Ii(int callbackId, int field, Object object) {
        return false;
    }

    @Override
    public final void IiL1iILi() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        ILil1IIlli1();
    }

    @Override
    public final boolean ilIiii1i1IlIl(int index, @Nullable Object object) {
        // Returns true for any id, whereas the other bindings return false for ids they do not
        // handle.
        return true;
    }

    @Override
    public final boolean ILlIIilL11() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void Ii1ilIIl1ll() {
        synchronized (this) {
            // There are no views to update. Clearing the flag makes ILlIIilL11 return false.
            this.mDirtyFlags = 0;
        }
    }
}
