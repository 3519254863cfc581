/*
 * Binds a list of VideoHistoryBean items and a BaseBindingAdapter onto a horizontal RecyclerView.
 * setVariable stores the list (id 26, bit 1) or the adapter (id 2, bit 2), then notifies and
 * requests a rebind, while invalidateAll sets bit 4. executeBindings takes and clears the flags
 * under the lock. When any of the three bits is set, it hands the current adapter and list
 * together to RecyclerViewHelper.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BaseBindingAdapter;
import app.ui.util.RecyclerViewHelper;

import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

public final class ItemDiscoverHistoryListBinding extends HistoryListBinding {

    public long dirtyFlags = -1L;

    public ItemDiscoverHistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, with no includes and no views found by id: slot 0 is the root
        // ConstraintLayout and slot 1 the history list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemDiscoverHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HorizontalRecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.historyList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<VideoHistoryBean> list = historyItems;
        BaseBindingAdapter baseBindingAdapter = historyAdapter;
        // Mask 7 covers bits 1, 2 and 4, so a change to either variable rebinds both. For example,
        // setting only the adapter gives j = 2 and passes the list as it currently is, which may
        // still be null.
        if ((j & 7) != 0) {
            RecyclerViewHelper.setAdapterWithData(this.historyList, baseBindingAdapter, list);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        if (26 == variableId) {
            historyItems = (List) obj;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(26);
            requestRebind();
        } else if (2 != variableId) {
            // Any other id returns false and leaves the flags untouched.
            z = false;
        } else {
            historyAdapter = (BaseBindingAdapter) obj;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        return z;
    }
}
