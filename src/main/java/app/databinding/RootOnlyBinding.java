/*
 * Binds a layout that has only a root ConstraintLayout, with no id-mapped children, variables or
 * observed fields. Construction maps the root, tags it and marks the binding dirty, and
 * executeBindings only clears that mark. dirtyFlags is the only state and is guarded by the
 * binding's own lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RootOnlyBinding extends AbstractViewBinding {
    public long dirtyFlags;

    public RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // A count of 1 and no id table map just the root into slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // The views are mapped before the base constructor runs.
    private RootOnlyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable local fields.
        super(bindingComponent, view, 0);
        // -1 marks all flags dirty until invalidateAll below sets them to 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; resetting the flag is the whole effect.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Runs outside the lock and schedules a later executeBindings pass.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without keeping the value.
        return true;
    }
}
