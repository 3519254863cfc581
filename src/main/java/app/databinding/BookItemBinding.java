/*
 * Binds one DiscoverBean into a book card: cover image, title, description, a tag row and an
 * included badge layout. setDiscover stores the bean, sets dirty bit 1 and asks for a rebind,
 * while invalidateAll sets bit 4. executeBindings takes and clears the flags under the lock. When
 * bit 1 or 4 is set it reads the bean and pushes its values into the views, and on bit 4 it also
 * gives the badge its default state. The badge's own binding is a child binding, and this class
 * forwards its lifecycle owner, pending-state checks, invalidation and execution to it.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;
import app.ui.util.TagViews;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;

import java.util.List;

public final class BookItemBinding extends ItemLimitedTimeOffSubBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        String[] layouts = {"layout_badge"};
        includes.setIncludes(0, layouts, new int[]{5}, new int[]{R.layout.layout_badge});
        viewIds = new SparseIntArray();
        // tag_flow carries no binding tag, so mapBindings finds it by id and places it in slot 6.
        viewIds.put(R.id.tag_flow, 6);
    }

    @Nullable
    public final CornerMarkBinding badgeBinding;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    public BookItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private BookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the bound views handed to the base class; slot 0 is the root layout.
        super(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[4], bindingComponent);
        Flow flow = (Flow) bindings[6];
        this.coverView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.badgeBinding = (CornerMarkBinding) bindings[5];
        if (this.badgeBinding != null) {
            setContainedBinding(this.badgeBinding);
        }
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        // Marks bit 4 so the first pass binds everything and sets the badge defaults.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the badge binding also counts, so the parent reports pending work
        // until the child has been executed.
        if (this.badgeBinding.hasPendingBindings()) {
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
        DiscoverBean discover = this.discover;
        List<String> tag = null;
        String bookUrl = null;
        String description;
        String bookName;
        CornerMark cornerMark;
        int tagColor;
        int tagVisibility;
        // Mask 5 means bit 1 (the bean changed) or bit 4 (full invalidation). For example, after
        // only setDiscover j is 1, so the views are refreshed but the badge defaults further down
        // are skipped.
        if ((5 & j) != 0) {
            boolean nightMode = AppConfig.isDarkMode;
            if ((j & 5) != 0) {
                if (nightMode) {
                    j = j | 16;
                } else {
                    j = j | 8;
                }
            }
            // With a null bean, every text, the corner mark, the URL and the tag list stay null,
            // so the views are cleared.
            if (discover != null) {
                bookName = discover.getBookName();
                description = discover.getDescription();
                cornerMark = discover.getCornerMark();
                bookUrl = discover.getBookUrl();
                tag = discover.getTag();
            } else {
                bookName = null;
                description = null;
                cornerMark = null;
                bookUrl = null;
            }
            // tag text colour depends on night mode
            tagColor = nightMode ? 0xFF8D8D8F : 0xFF666666;
            // A null list counts as size 0. A null or empty list gives GONE, and one or more tags
            // give VISIBLE.
            boolean hasTags = (tag != null ? tag.size() : 0) > 0;
            if ((j & 5) != 0) {
                if (hasTags) {
                    j = j | 64;
                } else {
                    j = j | 32;
                }
            }
            tagVisibility = hasTags ? View.VISIBLE : View.GONE;
        } else {
            tagVisibility = 0;
            tagColor = 0;
            bookName = null;
            description = null;
            cornerMark = null;
            tag = null;
        }
        if ((5 & j) != 0) {
            ImageView coverView = this.coverView;
            ImageLoader2.loadImageWithOptions(coverView, bookUrl, ResourceDrawables.resolveDrawable(coverView.getContext(), R.drawable.placeholder_home_sub), 4, false);
            this.badgeBinding.setCornerMark(cornerMark);
            TextViewBindingAdapter.setText(this.titleView, bookName);
            // rootLayout is the container the tags are built into by the next call, and it is
            // hidden when there are no tags.
            this.rootLayout.setVisibility(tagVisibility);
            TagViews.buildTextTags(this.rootLayout, tag, null, 0, tagColor, 12, 5);
            TextViewBindingAdapter.setText(this.descView, description);
        }
        if ((j & 4) != 0) {
            this.badgeBinding.setVisible(Boolean.TRUE);
            this.badgeBinding.setChecked(Boolean.FALSE);
        }
        // Runs the badge's pending bindings in this same pass, after its variables were set above.
        executeBindingsOn(this.badgeBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them. Bit 4 alone is enough because both the
            // view block and the badge-default block test it.
            this.dirtyFlags = 4;
        }
        this.badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setDiscover(@Nullable DiscoverBean discoverBean) {
        this.discover = discoverBean;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Id 37 goes through setDiscover, so the dirty bit is set and a rebind is requested.
        if (37 == i) {
            setDiscover((DiscoverBean) obj);
        } else if (62 != i) {
            z = false;
        } else {
            String string = (String) obj;
        }
        return z;
    }
}
