/*
 * Binds a test panel whose root is a NestedScrollView. A spinner and five text views are taken
 * from nine bindings slots and handed to the superclass. Because the layout binds no variables,
 * executeBindings only clears the dirty flag. The flag is still kept under the object lock, so
 * hasPendingBindings reports true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class TestPanelBinding extends SpinnerTextBinding {
    /**
     * Maps ids to slots 1 to 8; slot 0 is the tagged root scroll view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public TestPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TestPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Spinner) bindings[3], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);

        this.mDirtyFlags = -1;
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Nothing is drawn from data; resetting the flag to 0 only ends the pending state that
        // invalidateAll started.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.svSp, 1);
        sViewsWithIds.put(R.id.tv_test, 2);
        sViewsWithIds.put(R.id.eventSpinner, 3);
        sViewsWithIds.put(R.id.sendEvent, 4);
        sViewsWithIds.put(R.id.startAdCheck, 5);
        sViewsWithIds.put(R.id.startMaxAdCheck, 6);
        sViewsWithIds.put(R.id.goH5benchMark, 7);
        sViewsWithIds.put(R.id.goFireflyTestUrl, 8);
    }
}
