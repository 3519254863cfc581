/*
 * Binds one discover list item. A DiscoverBean supplies the title, dynamic subtitle, cover URL and
 * corner mark, while global AppConfig values supply the theme colors and image-loading counts.
 * Setting the bean or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under a lock and updates only the views each bit covers. The
 * included badge layout has its own nested binding, which receives the corner mark, the lifecycle
 * owner, invalidation and its own execution pass.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.util.ViewStyles;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.DiscoverBean;
import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;

public final class ItemDiscoverLeftBinding extends ItemDiscoverLeftBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        String[] _includes0 = {"layout_badge"};
        int[] _includeIds0 = {6};
        int[] _includeLayouts0 = {R.layout.layout_badge};
        sIncludes.setIncludes(0, _includes0, _includeIds0, _includeLayouts0);
    }

    @NonNull
    public final View mboundView1;
    @NonNull
    public final View mboundView3;
    @Nullable
    public final CornerMarkBinding mboundView6;

    public ItemDiscoverLeftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged view tree once and returns the views and the included
        // binding by slot index, and the private constructor casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }
    private ItemDiscoverLeftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.alrera.kalostv.widget.TouchMaskConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the markers mapBindings used to locate the views, once the
        // lookup is done.
        this.touchMaskLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView6 = (CornerMarkBinding) bindings[6];
        // Registering the included binding as contained ties its rebinds to this binding.
        if (this.mboundView6 != null) {
            setContainedBinding(this.mboundView6);
        }
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starting with invalidateAll sets the full-rebind bit, so the first pass applies the
        // theme backgrounds as well as the bean text.
        invalidateAll();
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean hasPendingBindings() {
        // Bindings are pending if this binding has unapplied bits or the nested badge binding has
        // its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setVariable that arrives mid-pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverBean discoverBean = this.mDiscoverBean;
        String discoverBeanBookUrl = null;
        String discoverBeanBookName = null;
        String discoverDynamicTitle = null;
        int retryCount0 = 0;
        CornerMark discoverCornerMark = null;
        int discoverOnRetry2 = 0;
        int discoDynamicTitleEmptyViewsVisibilityGo0 = 0;
        boolean discoDynamicTitle = false;

        // Bit 0x1 comes from setVariable and 0x2 from invalidateAll, so the bean-driven views
        // refresh on either one.
        if ((dirtyFlags & 0x3L) != 0) {
            // These AppConfig values are read at bind time and passed to the image loader in the
            // order shown below. Later changes to them take effect only on the next pass that has
            // 0x3 set.
            retryCount0 = AppConfig.adCount;
            discoverOnRetry2 = AppConfig.retryCount;

            if (discoverBean != null) {
                discoverBeanBookName = discoverBean.getBookName();
                discoverCornerMark = discoverBean.getCornerMark();
                discoverBeanBookUrl = discoverBean.getBookUrl();
                discoverDynamicTitle = discoverBean.getDynamicTitle();
            }
            // A null bean or a null dynamic title leaves the flag false, so the subtitle stays
            // VISIBLE with null text. Only an empty string gives GONE.
            if (discoverDynamicTitle != null) {
                discoDynamicTitle = discoverDynamicTitle.isEmpty();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (discoDynamicTitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // an empty dynamic title hides its view
            discoDynamicTitleEmptyViewsVisibilityGo0 = ((discoDynamicTitle) ? (View.GONE) : (View.VISIBLE));
        }

        int viewsDarkTheme0 = 0;
        int gradientStartColor = 0;
        int gradientEndColor = 0;

        // Theme values depend only on bit 0x2, so a change to AppConfig.isDarkMode shows only
        // after invalidateAll, not after a new bean is set.
        if ((dirtyFlags & 0x2L) != 0) {
            boolean appDarkMode0 = AppConfig.isDarkMode;

            if ((dirtyFlags & 0x2L) != 0) {
                if (appDarkMode0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // Each start color equals its end color with alpha 00, so the gradient fades from
            // transparent to the solid background color.
            if (appDarkMode0) {
                viewsDarkTheme0 = 0xff1f1f24;
                gradientStartColor = 0x001f1f24;
                gradientEndColor = 0xff1f1f24;
            } else {
                viewsDarkTheme0 = 0xfff7f7f7;
                gradientStartColor = 0x00f7f7f7;
                gradientEndColor = 0xfff7f7f7;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, discoverDynamicTitle);
            this.subtitleText.setVisibility(discoDynamicTitleEmptyViewsVisibilityGo0);
            ShapeableImageView cover = this.avatarImage;
            // While the URL loads, the placeholder drawable is taken from the cover's own context
            // on each pass.
            ImageLoader2.loadResizedImage(cover, discoverBeanBookUrl, AppCompatResources.getDrawable(cover.getContext(), R.drawable.placeholder_home_stagger), discoverOnRetry2, retryCount0, true);
            this.mboundView6.setCornerMark(discoverCornerMark);
            TextViewBindingAdapter.setText(this.titleText, discoverBeanBookName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The badge is set visible and checked on each full rebind. Its own bindings then run
            // through executeBindingsOn below.
            this.mboundView6.setVisible(Boolean.TRUE);
            this.mboundView6.setChecked(Boolean.TRUE);
            // mboundView1 gets the solid theme color. mboundView3 gets no solid color, only the
            // gradient running top to bottom.
            ViewStyles.setPressableBackground(this.mboundView1, viewsDarkTheme0, 0, 0, 0, 0.0F, 0, 4, 4, 4, 4, 0, 0, null);
            ViewStyles.setPressableBackground(this.mboundView3, 0, 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, gradientStartColor, gradientEndColor, GradientDrawable.Orientation.TOP_BOTTOM);
        }
        // This runs after this binding's own views are set, so the corner mark passed above is
        // applied by the nested binding in the same pass.
        executeBindingsOn(mboundView6);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits with 0x2. That still triggers
            // every branch, because each test includes 0x2.
            mDirtyFlags = 0x2L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 37 is the only one this binding accepts. Any other id returns false, telling
        // the caller the variable was not handled.
        if (37 == variableId) {
            this.mDiscoverBean = (DiscoverBean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
