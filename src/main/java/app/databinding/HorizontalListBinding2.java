/*
 * Concrete binding for a layout whose root ConstraintLayout holds one HorizontalRecyclerView,
 * pushing a DiscoverBean list and a BaseBindingAdapter into it. setVariable stores either value,
 * sets its dirty bit and requests a rebind. executeBindings then hands both current values
 * together to RecyclerBindingAdapters.setAdapterWithData. All dirty state lives in mDirtyFlags,
 * guarded by the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

import app.adapter.BaseBindingAdapter;
import app.ui.util.RecyclerBindingAdapters;
import com.alrera.kalostv.BR;

@SuppressWarnings({"deprecation"})
public final class HorizontalListBinding2 extends DiscoverListBindingBase  {

    // Bit 0x1 marks the list, 0x2 the adapter and 0x4 a full invalidation; the -1 start keeps
    // hasPendingBindings true until the constructor's invalidateAll replaces it.
    public long mDirtyFlags = -1L;

    public HorizontalListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two tagged views: slot 0 is the root ConstraintLayout and slot 1 the
        // recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private HorizontalListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HorizontalRecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 37 is the id of the list variable, 2 the id of the adapter variable
        if (37 == variableId) {
            this.mDiscoverList = (List<DiscoverBean>) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        if (BR.adapter == variableId) {
            this.mViewModel = (BaseBindingAdapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.adapter);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setVariable that lands after this point
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<DiscoverBean> discoverList = mDiscoverList;
        BaseBindingAdapter viewModel = mViewModel;

        // 0x7 covers all three bits. Setting only the list leaves 0x1, which still rebinds with
        // both the list and whatever adapter is stored, possibly null.
        if ((dirtyFlags & 0x7L) != 0) {
                RecyclerBindingAdapters.setAdapterWithData(this.recyclerView, viewModel, discoverList);
        }
    }
}
