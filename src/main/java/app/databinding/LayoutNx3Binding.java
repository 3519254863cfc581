/*
 * Binds a grid RecyclerView to a list of DiscoverBean items and a BaseQuickAdapter. setVariable
 * stores each value, marks a dirty bit (1 for the list, 2 for the adapter) and schedules a rebind,
 * while invalidateAll sets bit 4. executeBindings then hands the grid, adapter and list to
 * RecyclerViewHelper whenever any of the three bits is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.RecyclerViewHelper;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.GridRecyclerView;

import java.util.List;
import com.alrera.kalostv.BR;

public final class LayoutNx3Binding extends LayoutNx3BindingBase {

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 4, so the first
     * pass always hands the data over.
     */
    public long dirtyFlags = -1L;

    public LayoutNx3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots, with no includes and no id table: slot 0 is the root layout and slot 1 is the
        // grid.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                null, null));
    }

    private LayoutNx3Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (GridRecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.gridView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long filename_l = 0L;
        List<DiscoverBean> items = null;
        BaseQuickAdapter section = null;
        synchronized (this) {
            filename_l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        items = this.items;
        section = this.section;
        // 7 is 1|2|4, so a new list, a new adapter or a full invalidation each reach the helper.
        // Both values are passed as they are, null included; for example, a list set before any
        // adapter gives a null adapter.
        if ((filename_l & 7L) != 0L) {
            RecyclerViewHelper.setupAdapterData(this.gridView, section, items);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int filename, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == filename) {
            this.items = (List<DiscoverBean>) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
        } else if (BR.adapter == filename) {
            this.section = (BaseQuickAdapter) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
