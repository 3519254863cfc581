/*
 * Binds a layout whose root is a ConstraintLayout holding a view with id ivCover, and declares no
 * variables or observed fields. The public constructor maps the view tree into a two-slot array
 * and hands the ivCover view to the base class. It then marks the binding dirty, and
 * executeBindings only clears that mark. dirtyFlags is the only state, and every read and write
 * happens under the binding's own lock.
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

public final class CoverImageBinding extends ContainerViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.ivCover, 1);
    }

    public CoverImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // A count of 2 gives one slot for the root and one for ivCover.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // The views are mapped once and shared with the base constructor.
    private CoverImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[1]);
        // -1 marks all flags dirty until invalidateAll below sets them to 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Returns true for any id and stores nothing.
        return true;
    }
}
