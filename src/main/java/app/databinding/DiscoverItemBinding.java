/*
 * Binds one DiscoverBean to a list item: the bean's cover URL goes to the cover image, its book
 * name and dynamic title go to two text views, and its corner mark goes to an included badge
 * binding. setDiscover records bit 0x1 and invalidateAll records bit 0x2 in mDirtyFlags, and each
 * then requests a rebind. executeBindings takes and clears those bits under the lock, pushes only
 * the values they cover, then flushes the badge binding. The badge shares this binding's lifecycle
 * owner and its pending-binding state.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ImageLoader2;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.TextSetter;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public final class DiscoverItemBinding extends ItemLimitedTimeFreeBindingBase {

    /**
     * Declares five binding slots; the static block places the badge layout, included under the
     * root at index 0, into slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll overwrites it with
     * 0x2 before any rebind runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Included badge binding taken from slot 4; executeBindings pushes its corner mark, visible
     * and checked values into it.
     */
    @Nullable
    public final CornerMarkBinding mboundView0;
    @NonNull
    public final TextView dynamicTitleView;

    static {
        String[] layouts = {"layout_badge"};
        sIncludes.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.layout_badge});
    }

    /**
     * Forwards the owner to the badge so its observers follow the same lifecycle as this item.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings walks the inflated tree and fills a five-element array: 0 the root layout, 1 the
     * cover image, 2 the title, 3 the dynamic title, 4 the badge binding.
     */
    public DiscoverItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }
    private DiscoverItemBinding(DataBindingComponent bindingComponent, View root, Object[] array) {
        super(bindingComponent, root
            , (ShapeableImageView) array[1]
            , (TextView) array[2]
            );
        // Clears the layout tags that mapBindings used to locate each view; setRootTag then ties
        // the root view to this binding.
        this.coverImage.setTag(null);
        TouchMaskConstraintLayout root_layout = (TouchMaskConstraintLayout) array[0];
        root_layout.setTag(null);
        this.mboundView0 = (CornerMarkBinding) array[4];
        // link the included badge binding to this binding
        if (this.mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        this.dynamicTitleView = (TextView) array[3];
        this.dynamicTitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first rebind finds the badge and
        // both text views ready.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 alone; executeBindings' 0x3 mask covers this bit, so a
     * full invalidate also re-reads every bean field. The badge is invalidated too.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding still has dirty bits or the included badge does.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 37, the discover bean, is accepted; any other id is ignored and reported as
     * not set.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (37 == variableId) {
            setDiscover((DiscoverBean) variable);
            variableSet = true;
        }
        return variableSet;
    }

    /**
     * Stores the bean before marking bit 0x1, so the rebind requested afterwards reads the new
     * value; a null bean is allowed and blanks the views.
     */
    @Override
    public final void setDiscover(@Nullable DiscoverBean Discover) {
        this.discover = Discover;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * This binding registers no observable fields, so field changes never mark anything dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the bits under the lock means a change that arrives during the
        // rebind schedules another one instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverBean discover = this.discover;
        // Either bit 0x1 (new bean) or bit 0x2 (full invalidate) requires re-reading the bean.
        long discoverDirtyFlags = dirtyFlags & 0x3L;
        int dynamicTitleVisibility = 0;
        String discoverBookName = null;
        String discoverCoverImage;
        CornerMark discoverCornerMark;
        String discoverDynamicTitle;

        if (discoverDirtyFlags != 0) {
            if (discover != null) {
                // read discover.bookUrl
                discoverCoverImage = discover.getBookUrl();
                // read discover.dynamicTitle
                discoverDynamicTitle = discover.getDynamicTitle();
                // read discover.bookName
                discoverBookName = discover.getBookName();
                // read discover.cornerMark
                discoverCornerMark = discover.getCornerMark();
            } else {
                // With a null bean the cover URL, dynamic title, corner mark and book name all
                // stay null.
                discoverCoverImage = null;
                discoverDynamicTitle = null;
                discoverCornerMark = null;
            }
            // read discover.dynamicTitle.isEmpty()
            boolean discoverDynamicTitleIsEmpty;
            // A null dynamic title counts as not empty, so the view stays VISIBLE (0) with null
            // text; only an empty string hides it. For example, "" gives GONE, while null or "Hot"
            // give VISIBLE.
            if (discoverDynamicTitle != null) {
                discoverDynamicTitleIsEmpty = discoverDynamicTitle.isEmpty();
            } else {
                discoverDynamicTitleIsEmpty = false;
            }
            if (discoverDirtyFlags != 0) {
                if(discoverDynamicTitleIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (discoverDynamicTitleIsEmpty) {
                dynamicTitleVisibility = View.GONE;
            }
        } else {
            discoverCornerMark = null;
            discoverDynamicTitle = null;
            discoverCoverImage = null;
        }
        // Uses the same 0x3 mask as above, so the values read there are the ones applied here. The
        // cover load passes a placeholder drawable and the fixed arguments 104, 145 and false to
        // ImageLoader2.
        if ((dirtyFlags & 0x3L) != 0) {
                ShapeableImageView coverImage = this.coverImage;
                ImageLoader2.loadResizedImage(coverImage,
                                                             discoverCoverImage, AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.placeholder_home_activity)
                                                             , 104, 145, false
                                                             );

                this.mboundView0.setCornerMark(discoverCornerMark);

                TextSetter.setText(this.dynamicTitleView, discoverDynamicTitle);
                this.dynamicTitleView.setVisibility(dynamicTitleVisibility);

                TextSetter.setText(this.titleView, discoverBookName);
        }
        // The badge's visible and checked values are constants, so they are pushed only on a full
        // invalidate (bit 0x2), not on each bean change.
        if ((dirtyFlags & 0x2L) != 0) {
                this.mboundView0.setVisible(Boolean.TRUE);
                this.mboundView0.setChecked(Boolean.FALSE);
        }
        // Runs the badge's own pending bindings now, after its variables were set above.
        executeBindingsOn(mboundView0);
    }
}
