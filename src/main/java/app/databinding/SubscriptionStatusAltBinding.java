/*
 * Concrete data binding for a subscription status layout with subscription-over and renew text
 * views. It declares no variables, so a bind only clears the pending flag. dirtyFlags, read and
 * written under the instance lock, records whether a rebind is pending. Its code matches
 * SubscriptionStatusBinding apart from the class name.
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

public final class SubscriptionStatusAltBinding extends ViewBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // The two text ids fill slots 1 and 2; slot 0 is the root layout, which the constructor
        // reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.tvSubscriptionOver, 1);
        viewIndexMap.put(R.id.tvSubscriptionRenew, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Only resets the flag, since there are no expressions to evaluate.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Accepts every variable id and ignores the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind schedules the bind, so hasPendingBindings
            // reports true in between.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public SubscriptionStatusAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root and the two ids. The text views are not kept in fields.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndexMap);
        // All bits start set, then invalidateAll below narrows the value to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
