/*
 * Binds a DiscoverBean to a book card: a cover image, two text views, a row of text tags and an
 * included corner-mark badge binding. setBean and invalidateAll record pending work as bits in
 * mDirtyFlags under a lock and then ask for a rebind. executeBindings later takes and clears those
 * bits and pushes only the affected values into the views, then runs the badge binding. The
 * constructor resolves every view from mapBindings before it calls invalidateAll, because
 * invalidateAll reaches into layoutBadge.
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
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public final class BookCardBindingImpl extends ItemLimitedTimeFreeSubBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots are mapped: slot 0, the root, includes layout_badge into slot 5, and
        // tag_flow goes to slot 6; the constructor reads slots 1 to 4 as the image, the two text
        // views and the tag container.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        String[] includes = {"layout_badge"};
        sIncludes.setIncludes(0, includes, new int[]{5}, new int[]{R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_flow, 6);
    }

    @Nullable
    public final CornerMarkBinding layoutBadge;

    /**
     * Bit 0x1 marks a new bean and 0x4 marks a full invalidation; executeBindings tests them with
     * the masks 0x5 and 0x4.
     */
    public long mDirtyFlags;

    public BookCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BookCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(root, (ImageView) binds[1], (TextView) binds[3], (TextView) binds[2], (ConstraintLayout) binds[4], bindingComponent);
        // -1 sets every bit, and the invalidateAll call at the end of the constructor narrows this
        // to 0x4.
        mDirtyFlags = -1L;
        Flow flow = (Flow) binds[6];
        // Tags that mapBindings used to find these views are cleared once the views are held in
        // fields.
        image.setTag(null);
        ((TouchMaskConstraintLayout) binds[0]).setTag(null);
        layoutBadge = (CornerMarkBinding) binds[5];
        if (layoutBadge != null) {
            setContainedBinding(layoutBadge);
        }
        title.setTag(null);
        container.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The owner is passed on to the included badge binding as well, so both bindings use the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        layoutBadge.setLifecycleOwner(owner);
    }

    /**
     * Reports pending work if this binding has dirty bits or the included badge binding does; the
     * own-flag check takes the same lock as the setters.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (layoutBadge.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0x0L;
        // Copying and zeroing the flags inside the lock means a setBean that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }

        DiscoverBean bean = this.bean;
        java.lang.String discoverBeanGetDescription = null;
        java.lang.String beanBookNamePropgetBean1BookName = null;
        java.lang.String beanBookUrl = null;
        int boolDark = 0;
        java.util.List<java.lang.String> tagTags = null;
        int tagsVisibility = 0;
        com.alrera.kalostv.pojo.CornerMark propgetBean1CornerMark = null;
        int intTagsSize0 = 0;

        // Values are computed only when the bean changed (0x1) or everything was invalidated
        // (0x4). A null bean leaves every text, URL, mark and tag list null, so the tag count
        // stays 0.
        if ((dirtyFlags & 0x5L) != 0L) {
            // read AppConfig.isDarkMode
            boolean nightMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x5L) != 0L) {
                if (nightMode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (bean != null) {
                // read bean.getBookName()
                beanBookNamePropgetBean1BookName = bean.getBookName();
                // read bean.getDescription()
                discoverBeanGetDescription = bean.getDescription();
                // read bean.getCornerMark()
                propgetBean1CornerMark = bean.getCornerMark();
                // read bean.getBookUrl()
                beanBookUrl = bean.getBookUrl();
                // read bean.getTag()
                tagTags = bean.getTag();
            }
            // The tag text color follows the dark-mode flag read once per pass: 0xff8d8d8f in dark
            // mode, 0xff666666 otherwise.
            boolDark = nightMode ? 0xff8d8d8f : 0xff666666;
            if (tagTags != null) {
                // read tags.size()
                intTagsSize0 = tagTags.size();
            }
            // read (tags.size()) > 0
            boolean tagsSize0 = (intTagsSize0) > 0;
            if ((dirtyFlags & 0x5L) != 0L) {
                if (tagsSize0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x0 is View.VISIBLE and 0x8 is View.GONE: a bean with tags [a, b] gives a size of 2
            // and shows the container, while an empty or null list hides it.
            tagsVisibility = tagsSize0 ? 0x0 : 0x8;
        }
        // The badge is always visible and never checked; these constants are pushed only on a full
        // invalidation (bit 0x4), not on every bean change.
        java.lang.Boolean layoutBadgeVisible = java.lang.Boolean.TRUE;
        java.lang.Boolean layoutBadgeChecked = java.lang.Boolean.FALSE;
        // Trace: after setBean alone the flags are 0x1, so 0x1 & 0x5 is nonzero and these views
        // update while the 0x4 block below is skipped; after invalidateAll the flags are 0x4 and
        // both blocks run.
        if ((0x5L & dirtyFlags) != 0L) {
            ImageLoader2.loadImageWithOptions(image, beanBookUrl, ResourceDrawables.resolveDrawable(image.getContext(), R.drawable.placeholder_home_sub), 0x4, false);
            layoutBadge.setCornerMark(propgetBean1CornerMark);
            TextViewBindingAdapter.setText(title, discoverBeanGetDescription);
            container.setVisibility(tagsVisibility);
            TagViews.buildTextTags(container, tagTags, null, 0x0, boolDark, 0xc, 0x5);
            TextViewBindingAdapter.setText(subtitle, beanBookNamePropgetBean1BookName);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            layoutBadge.setVisible(layoutBadgeVisible);
            layoutBadge.setChecked(layoutBadgeChecked);
        }
        // Runs the badge binding's own pending work after its corner mark and state were set
        // above.
        executeBindingsOn(layoutBadge);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing drops any pending bean bit, which loses nothing
            // because 0x4 alone makes executeBindings refresh every view.
            mDirtyFlags = 0x4L;
        }
        layoutBadge.invalidateAll();
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object sender, int fieldId) {
        return false;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean discoverBean) {
        this.bean = discoverBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 0x25 is announced to listeners before the rebind is requested.
        notifyPropertyChanged(0x25);
        requestRebind();
    }

    /**
     * Variables are routed by id: 0x25 goes to setBean, and a value that is not a DiscoverBean
     * throws ClassCastException; 0x3e is accepted after a cast to String; any other id returns
     * false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case 0x25:
                setBean((DiscoverBean)variable);
                return true;
            case 0x3e:
                String value = (String) variable;
                return true;
            default:
                return false;
        }
    }
}
