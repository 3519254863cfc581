package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with only its root ConstraintLayout. No data is bound, so a pass only
 * clears the flags.
 */
public final class RootOnlyBinding extends AbstractViewBinding {
    public long dirtyFlags;

    public RootOnlyBinding(@Nullable ILllilIL_2 bindingComponent, @NonNull View view) {
        // The count 1 covers only the root at index 0, and no id table is passed.
        this(bindingComponent, view, ViewDataBinding.IiL1iILl(bindingComponent, view, 1, null, null));
    }

    // The views are mapped before the base constructor runs.
    private RootOnlyBinding(ILllilIL_2 bindingComponent, View view, Object[] bindings) {
        super(view, 0, bindingComponent);
        // -1 marks all flags dirty until IiL1iILi below sets them to 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        IIl1IL1liii(view);
        IiL1iILi();
    }

    @Override
    public final boolean ILlIIilL11() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean iIi11ILLI1Ii(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void Ii1ilIIl1ll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void IiL1iILi() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        ILil1IIlli1();
    }

    @Override
    public final boolean ilIiii1i1IlIl(int i, @Nullable Object obj) {
        // Every id is reported as set and the value is dropped.
        return true;
    }
}
