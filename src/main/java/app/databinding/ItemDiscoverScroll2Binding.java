/*
 * Binds a horizontal discover row. A list of DiscoverBean items and a BaseQuickAdapter arrive
 * through setVariable, each marking its own dirty bit, and executeBindings hands both to
 * RecyclerViewHelper.setupAdapterData for the row's recycler view. The list and the adapter are
 * always passed together, so a change to either one reapplies both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import app.ui.util.RecyclerViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import com.alrera.kalostv.BR;

public final class ItemDiscoverScroll2Binding extends DiscoverListBindingBase {
    public long mDirtyFlags;

    public ItemDiscoverScroll2Binding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Two slots: slot 0 is the root ConstraintLayout and slot 1 the recycler view; no id-only
        // views are mapped, so no id table is given.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    // Receives the views mapped from the layout.
    private ItemDiscoverScroll2Binding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root, (HorizontalRecyclerView) views[1]);
        // invalidateAll overwrites this at once, leaving only bit 4 set.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int callbackId, Object object, int field) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object object) {
        boolean result = true;
        // Index 37 stores the list and sets bit 1, BR.adapter stores the adapter and sets bit 2,
        // and any other index returns false and changes nothing.
        if (37 == index) {
            this.mDiscoverList = (List) object;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(37);
            requestRebind();
        } else if (BR.adapter == index) {
            this.handler = (BaseQuickAdapter) object;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent setVariable from being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<DiscoverBean> discoverBeans = this.mDiscoverList;
        BaseQuickAdapter handler = this.handler;
        // The mask 7 covers bits 1, 2 and 4, so a first bind, a new list or a new adapter all call
        // the helper, which gets null for any value never set.
        if ((flags & 7) != 0) {
            RecyclerViewHelper.setupAdapterData(this.recyclerView, handler, discoverBeans);
        }
    }
}
