/*
 * Binds a step layout that has no variables. The root ConstraintLayout goes to the
 * ItemClickListener base, its tag is cleared, and one bind is scheduled. executeBindings only
 * clears the dirty flags, so no view content changes after inflation.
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

public final class StepBinding extends ItemClickListener {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_step1, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted without storing the value.
        return true;
    }

    public StepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private StepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout; a root of another type would throw
        // ClassCastException here.
        super(bindingComponent, root, ((ConstraintLayout) bindings[0]));
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        TextView stepView = (TextView) bindings[1];

        // The -1 is replaced right away by invalidateAll's 1; both values keep hasPendingBindings
        // true until executeBindings runs.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps this consistent with invalidateAll and
            // hasPendingBindings, which take the same lock.
            this.dirtyFlags = 0L;
        }
    }
}
