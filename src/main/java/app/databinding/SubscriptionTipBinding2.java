/*
 * Binds a layout that has no data variables. mapBindings fills three slots: the root
 * ConstraintLayout at 0 and the two subscription text views, found by id, at 1 and 2. The
 * constructor reads those text views into locals and keeps no field for them. executeBindings only
 * clears the dirty flags, so a rebind pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionTipBinding2 extends ViewBindingBase {
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public long pendingFlags;

    static {
        // These text views carry no data-binding tag, so this id map is what places them in slots
        // 1 and 2.
        sViewIdMap.put(R.id.tvSubscriptionOver, 1);
        sViewIdMap.put(R.id.tvSubscriptionRenew, 2);
    }

    public SubscriptionTipBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, (IncludedLayouts) null, sViewIdMap));
    }

    private SubscriptionTipBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        TextView subscriptionOverText = (TextView) bindings[1];
        TextView subscriptionRenewText = (TextView) bindings[2];
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, replaces
        // it.
        this.pendingFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 replaces the constructor's -1. Any non-zero value keeps hasPendingBindings reporting
            // pending work until the next pass.
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
