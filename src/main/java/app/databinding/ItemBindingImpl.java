/*
 * Minimal data binding for a layout with no bound expressions. Construction tags the root and
 * marks everything dirty, executeBindings only clears the dirty flags, and setVariable accepts one
 * variable id without storing it. Pending state lives in dirtyFlags, guarded by synchronizing on
 * the instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import welfare.WelfareViewModel;

public final class ItemBindingImpl extends AbstractViewBinding {
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll sets it to
     * 2.
     */
    public long dirtyFlags = -1L;

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the tagged root itself; nothing else in the layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
        default:
            return false;
        // A value of another type throws ClassCastException here; null passes the cast, and the id
        // is still reported as accepted.
        case 87 :
            WelfareViewModel model = (WelfareViewModel) variable;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

}
