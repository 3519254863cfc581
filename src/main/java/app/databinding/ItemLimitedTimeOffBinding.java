/*
 * Binds a DiscoverBean into a limited-time-offer item: a cover image, a book name, an optional
 * dynamic title and an included corner-mark badge. setDiscoverBean sets bit 0 and requests a
 * rebind. executeBindings snapshots and clears the flags under the instance lock and pushes the
 * bean's values into the views. It then runs the nested CornerMarkBinding, whose constant state is
 * applied only on a full rebind.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import app.ui.resource.ResourceDrawables;

public final class ItemLimitedTimeOffBinding extends ItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Five slots, one per mapped view. The badge include sits at index 4, which must match the
        // CornerMarkBinding cast in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        String[] strArray = new String[]{"layout_badge"};
        int[] intArray = new int[]{4};
        int[] intArray2 = new int[]{R.layout.layout_badge};
        includedLayouts.setIncludes(0, strArray, intArray, intArray2);
    }

    @NonNull
    public final TextView titleView;
    @Nullable
    public final CornerMarkBinding badgeLayout;
    // Bit 0: discoverBean changed, bit 1: full rebind requested.
    public long dirtyFlags;

    /// Constructors

    public ItemLimitedTimeOffBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tagged views and fills a five-element array, resolving the
        // badge include through includedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    // Mapped views: [0] root, [1] cover, [2] title, [3] dynamic title, [4] included badge.
    private ItemLimitedTimeOffBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        super(bindingComponent, root,
                (ShapeableImageView) objectArray[1],
                (TextView) objectArray[2]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with the full-rebind bit.
        this.dirtyFlags = -1L;
        this.cover.setTag(null);
        ((TouchMaskConstraintLayout) objectArray[0]).setTag(null);
        this.badgeLayout = (CornerMarkBinding) objectArray[4];
        CornerMarkBinding boundBinding = this.badgeLayout;
        if (boundBinding != null) {
            // Registering the badge as a contained binding routes its rebind requests through this
            // binding, so both update in one pass.
            setContainedBinding(boundBinding);
        }
        this.titleView = (TextView) objectArray[3];
        this.titleView.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /// Public Methods

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the badge so that its lifecycle-aware observation follows this
        // item.
        this.badgeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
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
        long localDirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a setter running after
            // this point marks work for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DiscoverBean discoverBean = this.discoverBean;
        String bookUrl = null;
        String dynamicTitle = null;
        int visibilityToTitle = 0;
        String bookName = null;
        CornerMark cornerMark = null;

        if ((localDirtyFlags & 3L) != 0L) {
            if (discoverBean != null) {
                bookUrl = discoverBean.getBookUrl();
                dynamicTitle = discoverBean.getDynamicTitle();
                bookName = discoverBean.getBookName();
                cornerMark = discoverBean.getCornerMark();
            }
            boolean isTitleEmpty;
            // A null dynamic title counts as not empty, so the title view stays visible with no
            // text; only an empty string hides it.
            if (dynamicTitle != null) {
                isTitleEmpty = dynamicTitle.isEmpty();
            } else {
                isTitleEmpty = false;
            }
            if ((localDirtyFlags & 3L) != 0L) {
                localDirtyFlags = localDirtyFlags | (isTitleEmpty ? 8L : 4L);
            }
            // 8 and 0 are View.GONE and View.VISIBLE; for example, a dynamic title of "" gives
            // GONE and "New" gives VISIBLE.
            visibilityToTitle = isTitleEmpty ? 8 : 0;
        }
        if ((localDirtyFlags & 3L) != 0L) {
            // With no bean, every value stays null and is passed on to the views as null.
            ImageLoader2.loadResizedImage(this.cover, bookUrl, ResourceDrawables.resolveDrawable(this.cover.getContext(), R.drawable.placeholder_home_activity), 104, 145, false);
            this.badgeLayout.setCornerMark(cornerMark);
            TextViewBindingAdapter.setText(this.titleView, dynamicTitle);
            this.titleView.setVisibility(visibilityToTitle);
            TextViewBindingAdapter.setText(this.title, bookName);
        }
        // Bit 1 comes only from invalidateAll, so a setDiscoverBean call alone leaves the badge's
        // visible and checked values untouched.
        if ((localDirtyFlags & 2L) != 0L) {
            this.badgeLayout.setVisible(Boolean.TRUE);
            this.badgeLayout.setChecked(Boolean.FALSE);
        }
        // Runs last so the badge applies the corner mark and flags set above in this same pass.
        executeBindingsOn(this.badgeLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone triggers every bind step, because each step tests against mask 3, which
            // includes it.
            this.dirtyFlags = 2L;
        }
        this.badgeLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void setDiscoverBean(@Nullable DiscoverBean discoverBean) {
        this.discoverBean = discoverBean;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller this layout does not declare
        // that variable.
        if (37 == variableId) {
            this.setDiscoverBean((DiscoverBean) variable);
            return true;
        }
        return false;
    }
}
