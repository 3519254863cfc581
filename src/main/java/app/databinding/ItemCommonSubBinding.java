/*
 * Binds one DiscoverBean to a list row with a cover image, title, subtitle, a row of text tags and
 * an included corner badge. A setter records a change as a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits, reads the bean once and pushes its values into
 * the views, then runs the badge binding. Bit 0x1 marks a new bean and 0x4 a full rebind; the 0x5
 * test lets either one run the bean pass.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.appcompat.content.res.AppCompatResources;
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

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import analytics2.AppConfig;
import app.databinding.TextSetter;
import app.ui.util.TagViews;

import java.util.List;

public final class ItemCommonSubBinding extends ItemCommonSubBindingBase {
    /**
     * Seven binding slots. Only the root, slot 0, has an include: the badge layout, placed in slot
     * 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Lists views that carry no binding expression, here the tag flow in slot 6, so mapBindings
     * still fills their slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll replaces the
     * mask with the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    // binding of the included layout_badge
    @Nullable
    public final CornerMarkBinding mboundView5;

    static {
        String[] layouts = {"layout_badge"};
        sIncludes.setIncludes(0, layouts, new int[] {5}, new int[] {R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_flow, 6);
    }

    public ItemCommonSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the 7-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCommonSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the base class the views in slots 1, 3, 2 and 4 in the order its constructor
        // expects; reordering these casts would bind the wrong views.
        super(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[4], bindingComponent);
        Flow tagFlow = (Flow) bindings[6];
        // Removes the placeholder tags that mapBindings matched on, so these views keep no
        // leftover tags.
        this.cover.setTag(null);
        ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
        this.mboundView5 = (CornerMarkBinding) bindings[5];
        // The badge becomes a child binding only when its include was found; setContainedBinding
        // routes its rebind requests through this binding.
        if (this.mboundView5 != null) {
            setContainedBinding(this.mboundView5);
        }
        this.subtitle.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included badge observes the same lifecycle as this binding.
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge also counts, because executeBindings drives the badge at its
        // end.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a setter that runs during this pass
            // sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverBean discoverBean = mDiscoverBean;
        List<String> discoverBeanTag = null;
        java.lang.String discoverBeanBookUrl = null;
        java.lang.String discoverBeanDescription = null;
        CornerMark discoverBeanCornerMarkInternal = null;
        java.lang.String discoverBeanBookName = null;
        boolean nightModeGetterNightModeBoolean = false;
        boolean discoverBeanTagSizeGt0 = false;
        int customColor2 = 0;
        int viewVISIBLEViewGONE = 0;

        // Night mode is read only on a bean change or a full rebind. Changing AppConfig.isDarkMode
        // by itself does not recolor the tags.
        if ((dirtyFlags & 0x5L) != 0) {
            // read nightMode
            nightModeGetterNightModeBoolean = AppConfig.isDarkMode;
            if((dirtyFlags & 0x5L) != 0) {
                if(nightModeGetterNightModeBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // With a null bean every value stays null, the badge gets a null corner mark and
                // the tags count as empty.
                if (discoverBean != null) {
                    // read discoverBean.bookName
                    discoverBeanBookName = discoverBean.getBookName();
                    // read discoverBean.description
                    discoverBeanDescription = discoverBean.getDescription();
                    // read discoverBean.cornerMark
                    discoverBeanCornerMarkInternal = discoverBean.getCornerMark();
                    // read discoverBean.bookUrl
                    discoverBeanBookUrl = discoverBean.getBookUrl();
                    // read discoverBean.tag
                    discoverBeanTag = discoverBean.getTag();
                }

            // Tag text color follows the night-mode value read above.
            customColor2 = (nightModeGetterNightModeBoolean ? (-7500401) : (-10066330));
                // read (discoverBean.tag.size() > 0)
                discoverBeanTagSizeGt0 = ((discoverBeanTag != null) ? (discoverBeanTag.size()) : (0)) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(discoverBeanTagSizeGt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read discoverBeanTagSizeGt0 ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((discoverBeanTagSizeGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Applies all bean values together. For example, tags ["a","b"] give size 2 > 0, so the
        // container is VISIBLE and two tags are built; null or empty tags make it GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoader2.loadImageWithOptions(this.cover, discoverBeanBookUrl,
                    AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.placeholder_home_sub),
                    4, false);
            this.mboundView5.setCornerMark(discoverBeanCornerMarkInternal);
            TextSetter.setText(this.subtitle, discoverBeanDescription);
            this.container.setVisibility(viewVISIBLEViewGONE);
            TagViews.buildTextTags(this.container, discoverBeanTag, (java.lang.String)null, 0, customColor2, 12, 5);
            TextSetter.setText(this.title, discoverBeanBookName);
        }
        // Badge visibility and checked state are constants, so they are written only on a full
        // rebind, not on each bean change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView5.setVisible(true);
            this.mboundView5.setChecked(true);
        }
        // Runs the badge's pending bindings now, after its corner mark and state were set above,
        // so they apply in this same pass.
        executeBindingsOn(this.mboundView5);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; 0x4 also passes the 0x5 test, so
                // the bean pass runs too.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the badge as well, so it rebinds in full along with this binding.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void setDiscoverBean(@Nullable com.alrera.kalostv.pojo.DiscoverBean DiscoverBean) {
        // Stores the bean, sets bit 0x1 under the lock, notifies observers of id 37 and schedules
        // a rebind; the views change only when executeBindings runs.
        this.mDiscoverBean = DiscoverBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for ids 37 and 62 and false for any other id.
        if (37 == variableId) {
            setDiscoverBean((com.alrera.kalostv.pojo.DiscoverBean) variable);
        }
        else if (62 == variableId) {
            java.lang.String customColor = (java.lang.String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
