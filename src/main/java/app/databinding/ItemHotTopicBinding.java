/*
 * Binds a list item with two text views that show a DiscoverBean's book name and an integer count.
 * setVariable stores each value and sets bit 1 for the bean or bit 2 for the count.
 * executeBindings then updates only the text views whose bits, or the full-invalidation bit, are
 * set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public final class ItemHotTopicBinding extends ItemHotTopicBindingBase {
    /**
     * Bit 1 is the bean, bit 2 the count and bit 4 a full invalidation; it starts with every bit
     * set.
     */
    public long dirtyFlags = -1L;

    public ItemHotTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with no included layouts and no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, (SparseIntArray) null));
    }

    private ItemHotTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.subtitleView.setTag(null);

        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        String bookName = null;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DiscoverBean bean = discoverBean;
        Integer count = integerValue;
        // Mask 5 covers the bean bit and full invalidation. A null bean leaves bookName null, so
        // the title is passed null.
        if ((flags & 5) != 0 && bean != null) bookName = bean.getBookName();
        String countString = null;
        // Concatenation turns a null count into the text "null"; a count of 12 becomes "12".
        if ((flags & 6) != 0) countString = "" + count;
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, countString);
        }
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, bookName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 matches both mask 5 and mask 6, so both views refresh.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Id 37 carries the bean and id 34 the count; any other id returns false.
        if (37 == variableId) {
            discoverBean = (DiscoverBean) object;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        if (34 == variableId) {
            integerValue = (Integer) object;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(34);
            requestRebind();
            return true;
        }
        return false;
    }
}
