/*
 * Binds one recommendation item, showing an icon and a title taken from a DiscoverBean.
 * setVariable stores the bean under id 37 and sets bit 1, and invalidateAll sets bit 2. Either bit
 * makes executeBindings reload the image from getBookUrl and the text from getBookName.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.alrera.kalostv.pojo.DiscoverBean;

public final class ItemLibRecommendBinding extends DiscoverHeaderBinding {
    /**
     * Bit 1 marks a new discover value and bit 2 marks a full invalidation. The constructor's -1
     * is replaced by invalidateAll.
     */
    public long dirtyFlags;

    public ItemLibRecommendBinding(@Nullable DataBindingComponent component, @NonNull View root2) {
        // No id map is passed, so all three slots (the root, the icon and the title) are located
        // from layout tags.
        this(component, root2, ViewDataBinding.mapBindings(component, root2, 3, null, null));
    }

    // Maps the layout's views once and hands them to the superclass constructor.
    private ItemLibRecommendBinding(DataBindingComponent component, View root2, Object[] bindings) {
        super(component, root2, (ImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.iconView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root2);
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
        String iconUrl1;
        String title;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoverBean discoverBean = this.discover;
        // With a null bean both values stay null. For example, after setVariable(37, null) the
        // loader receives a null URL and the title is set to null instead of keeping its old
        // content.
        if ((dirtyFlags2 & 3) == 0 || discoverBean == null) {
            iconUrl1 = null;
            title = null;
        } else {
            iconUrl1 = discoverBean.getBookUrl();
            title = discoverBean.getBookName();
        }
        if ((dirtyFlags2 & 3) != 0) {
            ImageLoader2.loadImageWithOptions(this.iconView, iconUrl1, null, null, false);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId2, @Nullable Object variable) {
        // Any other id is rejected with false and leaves the state unchanged.
        if (37 != variableId2) {
            return false;
        }
        this.discover = (DiscoverBean) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Listeners are notified of the variable change first, and then the pass that reads the
        // new value is scheduled.
        notifyPropertyChanged(37);
        requestRebind();
        return true;
    }
}
