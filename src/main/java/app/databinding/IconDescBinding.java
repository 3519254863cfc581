/*
 * Concrete data binding for an icon-plus-description layout that declares no variables. The
 * constructor maps the views by id, clears the root's tag and requests a first bind, which does
 * nothing but clear the flag. dirtyFlags, guarded by the instance lock, only records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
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

public final class IconDescBinding extends AbstractViewBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // The icon and description ids map to slots 1 and 2 of the bindings array. Slot 0 is the
        // root layout, which the constructor reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.ivIcon, 1);
        viewIndexMap.put(R.id.tvDesc, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, because no observable fields are registered and so no field change ever
        // needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Accepts every variable id and ignores the value, since the layout binds none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public IconDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root plus the two mapped ids. The mapped views are not kept in fields.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndexMap);
        // Setting all bits marks everything dirty before invalidateAll narrows the value to 1 and
        // requests the first rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }
}
