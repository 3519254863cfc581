/*
 * Binds a grid RecyclerView to a list of discover items and an adapter. setVariable stores either
 * value, sets that value's dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock; when any bit is set, it hands both current values to
 * RecyclerViewHelper.setupAdapterData. The bits are 0x1 for the list, 0x2 for the adapter and 0x4
 * for a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.GridRecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.RecyclerViewHelper;
import com.alrera.kalostv.BR;

public final class DiscoverGridBinding4 extends DiscoverGridBinding {

    public DiscoverGridBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's two views, with the root at index 0 and the grid at index 1; there are
        // no included layouts and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    public long dirtyFlags = -1;

    private DiscoverGridBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (GridRecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.gridList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (37 == variableId) {
            this.discovers = (List) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            this.viewModel = (BaseQuickAdapter) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        // Any other id is left untouched and reported as not handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<DiscoverBean> discovers = this.discovers;
        BaseQuickAdapter viewModel = this.viewModel;

        // 0x7 covers all three bits, so a change to either variable, or an invalidateAll, reruns
        // the setup with both values. For example, after only the list is set (flags 0x1), the
        // adapter stored earlier is passed again together with the new list.
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerViewHelper.setupAdapterData(this.gridList, viewModel, discovers);
        }
    }

}
