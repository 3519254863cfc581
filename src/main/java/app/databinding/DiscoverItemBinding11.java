/*
 * Binds one discover cover item: a DiscoverBean's image URL, name, formatted tag and corner mark
 * go to an image view, two text views and an included badge binding. setDiscover and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views whose bits are set. Bit 1 marks a new bean and bit 2 a
 * full rebind. The badge binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ImageLoader2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;

import app.databinding.TextSetter;

public final class DiscoverItemBinding11 extends DiscoverCoverBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Five binding slots; the root in slot 0 includes layout_badge, whose binding is placed in
        // slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"layout_badge"}, new int[]{4}, new int[]{R.layout.layout_badge});
    }

    /**
     * Replaced with 2 by the constructor's call to invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final CornerMarkBinding badgeBinding;

    public DiscoverItemBinding11(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, null));
    }

    private DiscoverItemBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.badgeBinding = (CornerMarkBinding) bindings[4];
        if (this.badgeBinding != null) {
            setContainedBinding(this.badgeBinding);
        }
        this.secondText.setTag(null);
        this.firstText.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the badge binding still has work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.badgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int isNoTagGetTagVisibility;
        DiscoverBean bean;
        CornerMark cornerMark;
        String bookName;
        String formattedTag;
        String bookUrl;
        boolean isNoTag;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setDiscover that arrives during the
            // bind sets a fresh bit and requests another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        bean = this.discover;
        isNoTagGetTagVisibility = 0;
        // Either bit enters this branch. A null bean leaves every value null and isNoTag false, so
        // the views are cleared and the tag view stays visible.
        if ((3 & dirtyFlags) != 0) {
            if (bean != null) {
                bookUrl = bean.getBookUrl();
                isNoTag = bean.isNoTag();
                bookName = bean.getBookName();
                formattedTag = bean.formatTag();
                cornerMark = bean.getCornerMark();
            }
            else {
                bookName = null;
                formattedTag = null;
                bookUrl = null;
                cornerMark = null;
                isNoTag = false;
            }
            if ((3 & dirtyFlags) != 0) {
                if (isNoTag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // the tag is hidden for books without a tag
            if (isNoTag) {
                // 8 is View.GONE, so the hidden tag takes no space; otherwise the value stays 0,
                // which is View.VISIBLE.
                isNoTagGetTagVisibility = 8;
            }
        }
        else {
            bookName = null;
            formattedTag = null;
            bookUrl = null;
            cornerMark = null;
            isNoTagGetTagVisibility = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageLoader2.loadImageWithOptions(this.imageView, bookUrl,
                    AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder), 4, false);
            this.badgeBinding.setCornerMark(cornerMark);
            TextSetter.setText(this.secondText, formattedTag);
            this.secondText.setVisibility(isNoTagGetTagVisibility);
            TextSetter.setText(this.firstText, bookName);
        }
        // Only invalidateAll sets bit 2, so the badge is forced checked and visible on a full
        // rebind but not when only the bean changes: after setDiscover alone the flags are 1, and
        // 2 & 1 is 0.
        if ((2 & dirtyFlags) != 0) {
            this.badgeBinding.setChecked(Boolean.valueOf(true));
            this.badgeBinding.setVisible(Boolean.valueOf(true));
        }
        // Runs the badge's pending bindings now, after its corner mark was set above.
        executeBindingsOn(this.badgeBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The badge is invalidated too, so its views are rebound in the same pass.
        this.badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 37 is handled, which is the id setDiscover notifies; any other id returns false.
        if (37 == variableId) {
            setDiscover((DiscoverBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDiscover(@Nullable DiscoverBean Bean) {
        this.discover = Bean;
        synchronized (this) {
            // ORs in bit 1, so a pending full rebind on bit 2 is kept.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable field or LiveData is registered here.
        return false;
    }
}
