/*
 * Binds a DiscoverBean to a cover image, a title, a label and an included corner-mark badge
 * layout. setItem stores the bean and sets dirty bit 1, while invalidateAll sets bit 2 and also
 * invalidates the badge binding. executeBindings snapshots the bits under the lock and refreshes
 * the image and texts when either bit is set. It forces the badge visible and checked only on a
 * full invalidation, then runs the badge's own bindings. The badge binding shares this binding's
 * lifecycle owner and pending state.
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
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;

import app.ui.resource.ResourceDrawables;

public final class DiscoverBadgeItemBinding extends DiscoverItemBinding3 {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    static {
        // Five slots, with the root at index 0 including layout_badge into slot 4; the constructor
        // reads slot 4 back as the badge binding.
        includedLayouts = new IncludedLayouts(5);
        String[] layoutNames = new String[]{"layout_badge"};
        includedLayouts.setIncludes(0, layoutNames, new int[]{4}, new int[]{R.layout.layout_badge});
    }

    public long dirtyFlags = -1L;
    @Nullable
    public final CornerMarkBinding badgeBinding;

    public DiscoverBadgeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, null));
    }

    private DiscoverBadgeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.coverView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);

        badgeBinding = (CornerMarkBinding) bindings[4];
        if (badgeBinding != null) {
            // Registering the child ties it to this binding. The methods below call badgeBinding
            // without a null check, so they rely on the include being present.
            setContainedBinding(badgeBinding);
        }

        this.titleView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (badgeBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem arriving during binding sets a fresh
            // bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        DiscoverBean item = this.item;
        long dirtyCheck = flags & 3L;
        String bookUrl = null;
        String description = null;
        String title = null;
        int titleVisibility = 0;
        CornerMark cornerMark = null;

        if (dirtyCheck != 0L) {
            boolean isNoTag = false;

            // With a null item, every text, the image URL and the corner mark stay null and
            // isNoTag stays false, so the title is left visible.
            if (item != null) {
                bookUrl = item.getBookUrl();
                isNoTag = item.isNoTag();
                description = item.getBookName();
                title = item.formatTag();
                cornerMark = item.getCornerMark();
            }

            if (dirtyCheck != 0L) {
                flags |= isNoTag ? 8L : 4L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so an item whose isNoTag is true hides the
            // title view.
            titleVisibility = isNoTag ? 8 : 0;
        }

        if ((flags & 3L) != 0L) {
            ImageLoader2.loadImageWithOptions(this.coverView, bookUrl, ResourceDrawables.resolveDrawable(this.coverView.getContext(), R.drawable.placeholder), 4, false);

            badgeBinding.setCornerMark(cornerMark);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.labelView, description);
        }

        // Only bit 2 reaches here. After invalidateAll, flags is 2, so the badge is set visible
        // and checked; after a lone setItem, flags is 1, 1 & 2 is 0, and these badge values stay
        // as they were.
        if ((flags & 2L) != 0L) {
            Boolean visible = Boolean.TRUE;
            badgeBinding.setVisible(visible);
            badgeBinding.setChecked(visible);
        }

        // Runs after setCornerMark so the badge applies the new corner mark in this same pass.
        executeBindingsOn(badgeBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }

        badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(@Nullable DiscoverBean item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (37 == variableId) {
            setItem((DiscoverBean) value);
            return true;
        }
        return false;
    }
}
