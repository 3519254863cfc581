/*
 * Binds one discover list item to a DiscoverBean: a cover image, the book name, a description, a
 * tag row and an included corner-mark badge. setBean stores the bean, sets bit 1 and requests a
 * rebind. executeBindings then reads the bean and the global AppConfig.isDarkMode, pushes the
 * values into the views and refreshes the badge binding afterwards. Bit 4 comes from invalidateAll
 * and also makes the badge visible and checked.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;

import java.util.List;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.databinding.TextSetter;
import app.ui.util.TagViews;

public final class ItemTagSubBinding extends AbstractDiscoverItemBinding {

    /**
     * Seven binding slots, with the layout_badge include placed in slot 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 means a new bean and bit 4 a full invalidate; the constructor starts at -1 until
     * invalidateAll sets 4.
     */
    public long dirtyFlags;
    @Nullable
    public final CornerMarkBinding badgeLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_badge"}, new int[]{5}, new int[]{R.layout.layout_badge});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tag_flow, 6);
    }

    public ItemTagSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private ItemTagSubBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 4 become the cover, the description view, the name view and the tag
        // container.
        super(view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[4], bindingComponent);
        this.dirtyFlags = -1L;
        CornerMarkBinding cornerMarkBinding = (CornerMarkBinding) bindings[5];
        this.badgeLayout = cornerMarkBinding;
        if (cornerMarkBinding != null) {
            setContainedBinding(cornerMarkBinding);
        }
        this.coverView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.tagView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.bookNameView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.badgeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the bean once keeps every view in this pass on the same bean.
        DiscoverBean discoverBean = this.bean;
        List<String> list = null;
        String bookUrl = null;
        String bookName = null;
        String description = null;
        CornerMark cornerMark = null;
        int textColor = 0;
        int tagVisibility = 0;
        // 5 is 4 | 1, so the views refresh on a full invalidate or a new bean.
        if ((j & 5) != 0) {
            // Dark mode is read only during a pass, so a change to it shows on this item only
            // after its next rebind.
            boolean z = AppConfig.isDarkMode;
            if ((j & 5) != 0) {
                if (z) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // With a null bean every value stays null, and the setters and the image loader
            // receive nulls.
            if (discoverBean != null) {
                bookName = discoverBean.getBookName();
                description = discoverBean.getDescription();
                cornerMark = discoverBean.getCornerMark();
                bookUrl = discoverBean.getBookUrl();
                list = discoverBean.getTag();
            }
            // The tag text color depends on dark mode and is passed to the tag builder.
            if (z) {
                textColor = -7500401;
            } else {
                textColor = -10066330;
            }
            // Example: two tags give a size of 2, so the container becomes visible (0); a null or
            // empty list gives 8 and hides it.
            int size = list != null ? list.size() : 0;
            boolean z2 = size > 0;
            if ((j & 5) != 0) {
                if (z2) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            tagVisibility = z2 ? 0 : 8;
        }
        if ((5 & j) != 0) {
            ImageView imageView = this.coverView;
            // The placeholder drawable is resolved from the image view's own context before the
            // load.
            ImageLoader2.loadImageWithOptions(imageView, bookUrl, ResourceDrawables.resolveDrawable(imageView.getContext(), R.drawable.placeholder_home_sub), 4, false);
            this.badgeLayout.setCornerMark(cornerMark);
            TextSetter.setText(this.tagView, description);
            this.rootLayout.setVisibility(tagVisibility);
            // The tags are rebuilt inside the tag container each time bits 1 or 4 are set.
            TagViews.buildTextTags(this.rootLayout, list, null, 0, textColor, 12, 5);
            TextSetter.setText(this.bookNameView, bookName);
        }
        if ((j & 4) != 0) {
            // Bit 4 comes only from invalidateAll, so the badge is set visible and checked once
            // per full invalidate, not on each new bean.
            this.badgeLayout.setVisible(true);
            this.badgeLayout.setChecked(true);
        }
        executeBindingsOn(this.badgeLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.badgeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean discoverBean) {
        this.bean = discoverBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // 37 routes to setBean; 62 is reported as handled but stores nothing; any other id returns
        // false.
        if (37 == i) {
            setBean((DiscoverBean) obj);
            return true;
        } else if (62 != i) {
            return false;
        } else {
            return true;
        }
    }
}
