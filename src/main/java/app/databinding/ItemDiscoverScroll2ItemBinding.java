/*
 * Binds a DiscoverBean to a discover list card with a cover image, a dynamic title, a container of
 * text tags and a subtitle. setBean, or setVariable with id 37, stores the bean and sets dirty bit
 * 1, and invalidateAll sets bit 2. executeBindings takes and clears those bits, then derives text,
 * visibility and tag color from the bean and the global dark-mode flag. Whenever either bit was
 * set, it pushes all of these values to the views together.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import analytics2.AppConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.resource.ResourceDrawables;
import app.ui.util.TagViews;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import java.util.List;

public final class ItemDiscoverScroll2ItemBinding extends DiscoverCardBindingBase {
    /**
     * Only tv_count and tag_flow are found by id, in slots 5 and 6; slots 0 to 4 come from layout
     * tags, which the constructor then clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView tvDynamicTitle;
    /**
     * Bit 1 marks a new bean and bit 2 a full rebind; the higher bits set inside executeBindings
     * only record branch choices on its local copy.
     */
    public long mDirtyFlags;

    public ItemDiscoverScroll2ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemDiscoverScroll2ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TouchMaskConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.maskLayout.setTag(null);
        this.coverImage.setTag(null);
        // This title view is held by this class itself rather than by the superclass, and is taken
        // from slot 4.
        this.tvDynamicTitle = (TextView) bindings[4];
        this.tvDynamicTitle.setTag(null);
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.databinding.DiscoverItemBinding
    public final void setBean(@Nullable DiscoverBean bean) {
        this.bean = bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 37 is taken; any other id returns false so the caller knows the variable does
        // not belong to this layout, and a value that is not a DiscoverBean fails the cast.
        if (37 != variableId) {
            return false;
        }
        setBean((DiscoverBean) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DiscoverBean bean = this.bean;
        // bit 1: bean changed, bit 2: full rebind
        long beanDirty = dirtyFlags & 3L;
        String coverUrl = null;
        int titleVisibility = 0;
        List<String> tags;
        String label;
        String title;
        int tagsVisibility;
        int tagColor;
        if (beanDirty != 0L) {
            // Dark mode is read at bind time rather than observed, so a theme switch changes the
            // tag color only on the next rebind.
            boolean darkTheme = AppConfig.isDarkMode;
            if (beanDirty != 0L) {
                if (darkTheme) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            String dynamicTitle = null;
            if (bean != null) {
                label = bean.getBookName();
                coverUrl = bean.getBookUrl();
                dynamicTitle = bean.getDynamicTitle();
                tags = bean.getTag();
            } else {
                tags = null;
                label = null;
            }
            // The tag text color is one of two fixed ARGB values, chosen by theme.
            tagColor = darkTheme ? -6447701 : -8947849;
            boolean titleEmpty;
            // A null title counts as not empty, so the view stays visible with no text, and only
            // an empty string hides it: "" gives titleVisibility 8 (GONE), while null gives 0
            // (VISIBLE).
            if (dynamicTitle != null) {
                titleEmpty = dynamicTitle.isEmpty();
            } else {
                titleEmpty = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Example: tags ["a","b"] give tagSize 2 and tagsVisibility 0 (VISIBLE), while a null
            // or empty list gives 8 (GONE) and hides the container.
            int tagSize = tags != null ? tags.size() : 0;
            boolean hasTags = tagSize > 0;
            if ((dirtyFlags & 3) != 0) {
                if (hasTags) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            title = dynamicTitle;
            tagsVisibility = hasTags ? 0 : 8;
            titleVisibility = titleEmpty ? 8 : 0;
        } else {
            title = null;
            tags = null;
            label = null;
            tagsVisibility = 0;
            tagColor = 0;
        }
        // Each setter runs on either dirty bit, so a bean change and a full rebind refresh the
        // same views; with a null bean, every text and the cover URL are null.
        if ((dirtyFlags & 3) != 0) {
            ShapeableImageView shapeableImageView = this.coverImage;
            // The cover is requested at 72 by 100, with the ranking placeholder drawable resolved
            // from the view's own context.
            ImageLoader2.loadResizedImage(shapeableImageView, coverUrl, ResourceDrawables.resolveDrawable(shapeableImageView.getContext(), R.drawable.placeholder_home_ranking), 72, 100, false);
            TextViewBindingAdapter.setText(this.tvDynamicTitle, title);
            this.tvDynamicTitle.setVisibility(titleVisibility);
            this.containerLayout.setVisibility(tagsVisibility);
            // The tags are rebuilt into the container even when it has just been hidden, using the
            // constant arguments 12 and 4.
            TagViews.buildTextTags(this.containerLayout, tags, null, 0, tagColor, 12, 4);
            TextViewBindingAdapter.setText(this.subtitleView, label);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.tag_flow, 6);
    }
}
