/*
 * Binds a layout with two id'd text views but no variables or observables. Its methods only keep
 * dirtyFlags in step so the binding framework can see when a pass is pending, and a pass sets no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionRenewBinding extends SubscriptionBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // Slots 1 and 2; slot 0 is the root, three slots in total.
        viewIndexMap.put(R.id.tvSubscriptionOver, 1);
        viewIndexMap.put(R.id.tvSubscriptionRenew, 2);
    }

    /**
     * -1 marks all dirty until the constructor's invalidateAll sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public SubscriptionRenewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    // The mapped views are resolved once before the root is tagged.
    private SubscriptionRenewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass, so hasPendingBindings returns false until the next
            // invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int mainMemberId, Object observable, int memberInnerId) {
        return false;
    }



    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is accepted and the value dropped.
        return true;
    }
}
