/*
 * Wires the reset icon of a filter tab row to a callback that reports the current filter group to
 * a listener. setVariable routes ids 25 and 24 to setters. Each setter stores its value, sets
 * dirty bit 1 or 2, notifies observers and requests a rebind. invalidateAll sets bit 4, and
 * executeBindings acts only on that bit, attaching the click handler. Clicks read the stored
 * fields at click time, so later setter calls take effect without any rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.FilterGroupListener;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.FilterGroup;
import com.alrera.kalostv.widget.NoParentInterceptConstraintLayout;

public final class FilterTabBinding extends FilterBinding implements ClickCallback.ClickListener {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @Nullable
    public final ClickCallback resetClickHandler;

    public FilterTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private FilterTabBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 of the four mapped views goes to the base class as an ImageView, and slots 2 and
        // 3 are looked up by the ids in viewIdMap.
        super(component, root, (ImageView) bindings[1], (Group) bindings[3], (TabLayout) bindings[2]);
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        ((NoParentInterceptConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // The handler must exist before invalidateAll, because the rebind that call requests hands
        // it to the icon. The id 1 is passed back into onClick, which ignores it.
        this.resetClickHandler = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled;
        // Any other id returns false, so the caller can tell the variable was not handled here.
        if (25 == variableId) {
            this.setSelectedItem((FilterGroupListener) variable);
            handled = true;
        } else if (24 == variableId) {
            this.setFilterGroup((FilterGroup) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setSelectedItem(@Nullable final FilterGroupListener selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    @Override
    public void setFilterGroup(@Nullable final FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them, so bits 1 and 2 are dropped.
            // That loses nothing, because executeBindings never reads those bits.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void onClick(final int id) {
        // Example: setFilterGroup(g) sets bit 2, and executeBindings sees that 2 & 4 is 0 and
        // changes nothing. The next click still reads g here and passes it on. A null group is
        // passed through as is, and a null listener makes the click do nothing.
        final FilterGroupListener listener = FilterTabBinding.this.selectedItem;
        final FilterGroup group = FilterTabBinding.this.filterGroup;
        if (listener != null) {
            listener.onFilterSelected(group);
        }
    }

    @Override
    public void executeBindings() {
        long _flags;
        synchronized (FilterTabBinding.this) {
            _flags = FilterTabBinding.this.dirtyFlags;
            FilterTabBinding.this.dirtyFlags = 0L;
        }

        // This is true only after invalidateAll, for example during construction, so the listener
        // is attached on a full rebind and not on each setter call.
        if ((_flags & 4L) != 0L) {
            this.iconView.setOnClickListener(this.resetClickHandler);
        }

    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tabLayout, 2);
        viewIdMap.put(R.id.btnResetTab_Group, 3);
    }
}
