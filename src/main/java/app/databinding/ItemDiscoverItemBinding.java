/*
 * Binds one DiscoverBean to a discover list item: the book URL as a rounded thumbnail, a formatted
 * view count, the book name and a corner mark handed to an included badge binding. setVariable
 * stores the bean and sets dirty bit 1, invalidateAll sets bit 2, and executeBindings takes and
 * clears the bits under the lock before writing the views. The included badge binding is
 * invalidated, asked for pending work, given the lifecycle owner and executed along with this one.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.util2.CountUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public final class ItemDiscoverItemBinding extends ItemDiscoverItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2, so the
     * first pass is a full bind.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final CornerMarkBinding badgeLayout;

    public ItemDiscoverItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: slot 5 receives the included badge binding and slots
        // 6 and 7 come from the ids in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemDiscoverItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[7]);
        // Clears the tags mapBindings used to locate each bound view.
        this.coverImage.setTag(null);
        this.thumbImage.setTag(null);
        final TouchMaskConstraintLayout rootLayout = (TouchMaskConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.badgeLayout = (CornerMarkBinding) bindings[5];
        // Link the included badge layout back to this binding
        if (this.badgeLayout != null) {
            setContainedBinding(this.badgeLayout);
        }
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.badgeLayout.setLifecycleOwner(owner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included badge also counts, so a rebind is reported even when this
        // binding's own bits are clear.
        if (this.badgeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final DiscoverBean discoverItem = this.mDiscover;
        // Nonzero when the bean changed or everything was invalidated; with a null bean the
        // strings stay null and the count stays 0.
        final long maskMask = flags & 3L;

        String bookUrl = null;
        int layoutMode = 0;
        String bookName = null;
        int totalViews = 0;
        String displayCount = null;
        CornerMark cornerInfo = null;

        if (maskMask != 0L) {
            if (discoverItem != null) {
                bookUrl = discoverItem.getBookUrl();
                totalViews = discoverItem.getTotalViewNum();
                bookName = discoverItem.getBookName();
                cornerInfo = discoverItem.getCornerMark();
            }
            displayCount = CountUtils.formatCount(totalViews);
            // Zero or negative views pick the hidden layout: totalViews 0 gives layoutMode 1, then
            // 8, which is View.GONE, so the cover image and count text are hidden; 120 views gives
            // 0, View.VISIBLE.
            if (totalViews <= 0) {
                layoutMode = 1;
            }
            if (maskMask != 0L) {
                flags |= layoutMode != 0 ? 8L : 4L;
            }
            if (layoutMode != 0) {
                layoutMode = 8;
            } else {
                layoutMode = 0;
            }
        }

        if ((3L & flags) != 0L) {
            this.coverImage.setVisibility(layoutMode);
            ImageLoader2.loadRoundedImage(this.thumbImage, bookUrl, 4);
            this.badgeLayout.setCornerMark(cornerInfo);
            TextViewBindingAdapter.setText(this.titleText, displayCount);
            this.titleText.setVisibility(layoutMode);
            TextViewBindingAdapter.setText(this.subtitleText, bookName);
        }

        // Checked and visible are pushed to the badge only on a full invalidation, not on a plain
        // bean change.
        if ((flags & 2L) != 0L) {
            this.badgeLayout.setChecked(Boolean.TRUE);
            this.badgeLayout.setVisible(Boolean.TRUE);
        }

        // Runs the badge's own pending bindings after its corner mark was set above.
        executeBindingsOn(this.badgeLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still passes the
            // 3 mask and rebinds every view.
            this.dirtyFlags = 2L;
        }
        this.badgeLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int bindingVarId, Object boundObject, int variableId) {
        return false;
    }

    @Override
    public final boolean setVariable(int fieldId, @Nullable Object boundObject) {
        // Only variable id 37 is accepted; any other id returns false and leaves the bean
        // unchanged.
        final boolean discoverBinding = 37 == fieldId;
        if (!discoverBinding) {
            return false;
        }
        this.mDiscover = (DiscoverBean) boundObject;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The root view, slot 0, includes layout_badge, whose binding lands in slot 5.
        INCLUDES.setIncludes(0, new String[] { "layout_badge" }, new int[] { 5 }, new int[] { R.layout.layout_badge });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.group_view, 6);
        VIEWS_WITH_IDS.put(R.id.view, 7);
    }
}
