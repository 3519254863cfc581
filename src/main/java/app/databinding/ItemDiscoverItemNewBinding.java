/*
 * Binds one DiscoverBean to a discover card whose included badge layout has its own
 * CornerMarkBinding. Setting the bean marks bit 0x1, while invalidateAll marks 0x2 and also
 * invalidates the badge. executeBindings refreshes bean-driven content on either bit but
 * recomputes theme colours and background styling only on 0x2, then runs the badge's own bindings
 * in the same pass. The badge also receives this binding's lifecycle owner and counts toward
 * hasPendingBindings.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.GradientDrawable;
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

import analytics2.AppConfig;
import app.ui.util.BindingAdapters;

@SuppressWarnings({"deprecation"})
public final class ItemDiscoverItemNewBinding extends DiscoverTitleBinding  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        // There are seven binding slots in all. The badge include takes slot 6, which the
        // constructor reads back as a CornerMarkBinding. The size 7 must match the count passed to
        // mapBindings.
        String[] layouts = {"layout_badge"};
        sIncludes.setIncludes(0, layouts, new int[] {6}, new int[] {R.layout.layout_badge});
    }
    @NonNull
    public final View topBackground;
    @NonNull
    public final View bottomBackground;
    @Nullable
    public final CornerMarkBinding mboundView6;

    public ItemDiscoverItemNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, 1 and 3 the two background views, 2 the cover image,
        // 4 and 5 text views, and 6 the included badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ItemDiscoverItemNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers from the inflated views.
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
        this.mboundView6 = (CornerMarkBinding) bindings[6];
        if (this.mboundView6 != null) {
            // the included badge binding points back to this binding
            setContainedBinding(this.mboundView6);
        }
        this.topBackground = (View) bindings[1];
        this.topBackground.setTag(null);
        this.bottomBackground = (View) bindings[3];
        this.bottomBackground.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit, so the next pass also
                // re-reads the dark-mode flag.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the badge as well keeps its bindings in step with a full rebind of the
        // card.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card still reports pending work while only the badge has unbound changes.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 37 is the id of the bean variable
        if (37 == variableId) {
            this.bean = (DiscoverBean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the badge's lifecycle-aware bindings follow the same owner as
        // the card.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverBean bean = this.bean;
        // Mask 0x3 means either a new bean or a full invalidation recomputes the bean-derived
        // values.
        long beanDirty = dirtyFlags & 0x3L;
        String bookName = null;
        String dynamicTitle = null;
        int gradientStartColor = 0;
        CornerMark beanCornerMark;
        int dynamicTitleVisibility;
        int coverHeight;
        int coverWidth;
        String beanBookUrl;

        if (beanDirty != 0) {
            coverHeight = AppConfig.INSTANCE.getCoverHeight();
            coverWidth = AppConfig.INSTANCE.getCoverWidth();
            if (bean != null) {
                bookName = bean.getBookName();
                beanCornerMark = bean.getCornerMark();
                beanBookUrl = bean.getBookUrl();
                dynamicTitle = bean.getDynamicTitle();
            } else {
                beanCornerMark = null;
                beanBookUrl = null;
            }
            boolean dynamicTitleEmpty;
            // Only an empty, non-null dynamic title hides the subtitle: "" gives GONE, while null
            // gives VISIBLE with no text.
            if (dynamicTitle != null) {
                dynamicTitleEmpty = dynamicTitle.isEmpty();
            } else {
                dynamicTitleEmpty = false;
            }
            if (beanDirty != 0) {
                dirtyFlags |= dynamicTitleEmpty ? 0x8L : 0x4L;
            }
            dynamicTitleVisibility = dynamicTitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            beanCornerMark = null;
            beanBookUrl = null;
            dynamicTitleVisibility = 0;
            coverWidth = 0;
            coverHeight = 0;
        }
        // Mask 0x2 is set only by invalidateAll, so a dark-mode change reaches the colours only
        // after a full invalidation, not after a new bean.
        long themeDirty = dirtyFlags & 0x2L;
        int topBackgroundColor;
        int gradientEndColor;
        if (themeDirty != 0) {
            boolean darkMode = AppConfig.isDarkMode;
            if (themeDirty != 0) {
                dirtyFlags |= darkMode ? 672L : 336L;
            }
            // Each mode uses one base colour. The top background is that colour opaque, and the
            // bottom gradient runs from the same colour at zero alpha to fully opaque.
            topBackgroundColor = darkMode ? 0xFF1F1F24 : 0xFFF7F7F7;
            gradientStartColor = darkMode ? 0x001F1F24 : 0x00F7F7F7;
            gradientEndColor = darkMode ? 0xFF1F1F24 : 0xFFF7F7F7;
        } else {
            topBackgroundColor = 0;
            gradientEndColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, dynamicTitle);
            this.subtitleView.setVisibility(dynamicTitleVisibility);
            ShapeableImageView cover = this.imageView;
            // The cover size comes from AppConfig and is re-read on every bean-driven pass.
            ImageLoader2.loadResizedImage(cover, beanBookUrl,
                    AppCompatResources.getDrawable(cover.getContext(), R.drawable.placeholder_home_stagger),
                    coverWidth, coverHeight, true);
            this.mboundView6.setCornerMark(beanCornerMark);
            TextViewBindingAdapter.setText(this.titleView, bookName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a full invalidation: the badge is forced checked and visible, and
                // both background views are restyled with the colours picked above.
                CornerMarkBinding badge = this.mboundView6;
                Boolean enabled = Boolean.TRUE;
                badge.setChecked(enabled);
                this.mboundView6.setVisible(enabled);
                ViewStyles.setPressableBackground(this.topBackground, topBackgroundColor, 0, 0, 0, 0.0F, 0, 4, 4, 4, 4, 0, 0, null);
                // The bottom view gets a top-to-bottom gradient, so the card fades from
                // transparent into the base colour toward its bottom edge.
                ViewStyles.setPressableBackground(this.bottomBackground, 0, 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, gradientStartColor, gradientEndColor, GradientDrawable.Orientation.TOP_BOTTOM);
        }
        // Runs the badge's pending bindings now, after this pass has pushed the corner mark and
        // flags into it, so the badge updates in the same pass as the card.
        executeBindingsOn(this.mboundView6);
    }
    // bit 0: bean changed; bit 1: full rebind including theme colors
    public long mDirtyFlags = -1L;
}
