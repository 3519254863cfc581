/*
 * Binds a layout whose root is a ConstraintLayout and which has three id-mapped views but no bound
 * expressions, so the binding only tracks one dirty bit. The public constructor has the views
 * found once through mapBindings, and the private one passes slot 0 to the base as the root
 * layout. invalidateAll then queues the first pass, and executeBindings only clears the bit.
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

public final class CostAnimBindingImpl extends ItemEpisodeIndexBindingBase {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    /**
     * Pending-rebind bits, read and written only while synchronized on this; any nonzero value
     * makes hasPendingBindings report true.
     */
    public long dirtyFlags;

    static {
        viewIndexById.put(R.id.text, 1);
        viewIndexById.put(com.alrera.kalostv.R.id.animate, 2);
        viewIndexById.put(com.alrera.kalostv.R.id.tvCost, 3);
    }

    public CostAnimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: slot 0 goes to the base as the root layout, and slots 1 to 3 come
        // from viewIndexById.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexById));
    }

    // The layout's views are looked up once and handed over here.
    private CostAnimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);

        // All bits are set here until invalidateAll below replaces the value with 1.
        this.dirtyFlags = -1L;

        this.rootLayout.setTag(null);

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
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        return true;
    }
}
