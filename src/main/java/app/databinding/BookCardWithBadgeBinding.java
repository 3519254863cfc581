/*
 * Binds a DiscoverBean to a book card: a cover image, an HTML-formatted name, a tag strip and an
 * included corner-mark badge binding. setVariable stores the bean and sets bit 1 of pendingFlags,
 * and invalidateAll sets bit 2. executeBindings takes and clears those flags under the object
 * lock, then writes the views. The badge binding gets the same lifecycle owner, is invalidated
 * together with this one and is flushed at the end of every pass, so pending work in either one
 * counts as pending here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.util.TagViews;
import app.textadapters.DataBindingAdaptersKt;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import java.util.List;

public final class BookCardWithBadgeBinding extends ItemCategoriesBindingBase {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray sViewIdMap;
    @Nullable
    public final CornerMarkBinding badgeBinding;
    /**
     * Dirty bits guarded by this object's lock: 1 means the bean changed and 2 means a full
     * rebind; executeBindings also ORs in 4 or 8 depending on whether the bean has tags.
     */
    public long pendingFlags;

    static {
        String[] layouts = {"layout_badge"};
        sIncludes.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.layout_badge});
        // tag_flow has no data-binding tag, so it is found by id and put in slot 5.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.tag_flow, 5);
    }

    public BookCardWithBadgeBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewIdMap));
    }

    private BookCardWithBadgeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[2]);
        Flow tagFlow = (Flow) bindings[5];
        // -1 marks every bit dirty until invalidateAll, at the end of the constructor, narrows it
        // to 2.
        this.pendingFlags = -1;
        this.bookCover.setTag(null);
        ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
        this.badgeBinding = (CornerMarkBinding) bindings[4];
        if (this.badgeBinding != null) {
            // Registering the included binding ties its rebinds to this one.
            setContainedBinding(this.badgeBinding);
        }
        this.contentLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The badge observes on the same lifecycle as this binding.
        this.badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock and the badge outside it; if either is dirty, a
        // rebind is due.
        if (!this.badgeBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setVariable during this pass re-marks
            // bit 1 for the next pass rather than being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        DiscoverBean discoverBean = this.bean;
        long beanFlags = dirtyFlags & 3;
        List<String> tags = null;
        String bookUrl = null;
        CornerMark cornerMark;
        String bookName;
        int tagsVisibility;
        // Either bit 1 or bit 2 re-reads the bean; a null bean leaves every value null, so the
        // views are cleared.
        if (beanFlags != 0) {
            if (this.bean != null) {
                bookName = this.bean.getBookName();
                cornerMark = this.bean.getCornerMark();
                bookUrl = this.bean.getBookUrl();
                tags = this.bean.getTag();
            } else {
                bookName = null;
                cornerMark = null;
                bookUrl = null;
            }
            int tagCount = 0;
            if (tags != null) {
                tagCount = tags.size();
            }
            // Example: tags ["a","b"] give tagCount 2, so contentLayout is VISIBLE (0); a null or
            // empty list gives GONE (8) and the layout takes no space.
            boolean hasTags = tagCount > 0;
            if (beanFlags != 0) {
                if (hasTags) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (hasTags) {
                tagsVisibility = 0;
            } else {
                tagsVisibility = 8;
            }
        } else {
            tagsVisibility = 0;
            bookName = null;
            cornerMark = null;
            tags = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageView imageView = this.bookCover;
            // Loads bookUrl into the cover, with the placeholder drawable handed to the loader.
            app.ui.util.ImageLoader2.loadImageWithOptions(imageView, bookUrl, androidx.core.content.ContextCompat.getDrawable(imageView.getContext(), R.drawable.placeholder), 4, false);
            this.badgeBinding.setCornerMark(cornerMark);
            this.contentLayout.setVisibility(tagsVisibility);
            // A null list reaches this call when there is no bean.
            TagViews.buildTextTags(this.contentLayout, tags, null, 0, -11250590, 12, 8);
            DataBindingAdaptersKt.setHtmlText(this.subtitle, bookName);
        }
        // Bit 2 is set only by invalidateAll, so the badge is made visible and checked on a full
        // rebind but not on a bean change alone.
        if ((dirtyFlags & 2) != 0) {
            this.badgeBinding.setVisible(Boolean.valueOf(true));
            this.badgeBinding.setChecked(Boolean.valueOf(true));
        }
        // Runs the badge's pending bindings, including the corner mark just set, in this same
        // pass.
        executeBindingsOn(this.badgeBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2;
        }
        this.badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 37 is handled; any other id returns false so the caller knows it was
        // not applied.
        if (37 != variableId) {
            return false;
        }
        this.bean = (DiscoverBean) value;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
        return true;
    }
}
