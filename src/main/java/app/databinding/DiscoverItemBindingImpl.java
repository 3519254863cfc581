/*
 * Binds a DiscoverBean onto a card: an image loaded from the bean's book URL, the book name in the
 * title view, and a second text line that is hidden when its text is empty. It also feeds the
 * bean's corner mark into an included badge binding. setBean and invalidateAll only set dirty bits
 * and request a rebind. executeBindings later takes and clears those bits under the instance lock
 * and pushes only the values they select. The badge binding is invalidated, given the lifecycle
 * owner and executed together with this one, so its pending work counts as pending here.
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

import analytics2.AppConfig;
import app.ui.resource.ResourceDrawables;

public final class DiscoverItemBindingImpl
    extends DiscoverItemCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public final CornerMarkBinding layoutBadge;
    @NonNull
    public final TextView mboundView3;
    // Dirty bits: 1 = bean changed, 2 = full rebind
    public long mDirtyFlags = -1L;

    public DiscoverItemBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // mapBindings fills five slots; slot 4 holds the included badge binding described by
        // sIncludes.
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, null));
    }

    private DiscoverItemBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView, Object[] paramArrayOfObject) {
        super(paramDataBindingComponent, paramView, (TouchMaskConstraintLayout) paramArrayOfObject[0], (ShapeableImageView) paramArrayOfObject[1], (TextView) paramArrayOfObject[2]);
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.layoutBadge = (CornerMarkBinding) paramArrayOfObject[4];
        if (this.layoutBadge != null) {
            // the included badge binding reports its changes to this binding
            setContainedBinding(this.layoutBadge);
        }
        this.mboundView3 = ((TextView) paramArrayOfObject[3]);
        this.mboundView3.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner) {
        super.setLifecycleOwner(paramLifecycleOwner);
        // Passes the owner on so that the included badge observes the same lifecycle.
        this.layoutBadge.setLifecycleOwner(paramLifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The badge's own unapplied changes also make this binding pending.
        if (this.layoutBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long l = 0L;

        // Reading and clearing the bits in one locked step means a setter called on another thread
        // during the rest of this method sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        DiscoverBean bean = this.bean;
        String url = null;
        String title = null;
        int intValue = 0;
        boolean bool = false;
        CornerMark cornerMark = null;
        String str2 = null;
        int i2 = 0;
        int i1 = 0;

        // Mask 3 covers a bean change (1) and a full rebind (2). A null bean leaves every value
        // null, 0 or false, so the texts clear and the badge gets a null corner mark.
        if ((l & 3L) != 0) {
            // These AppConfig values are read again on every rebind, so a change to them shows
            // only after the next rebind.
            i2 = AppConfig.refreshInterval;
            intValue = AppConfig.adPosition;

            if (bean != null) {
                str2 = bean.getBookUrl();
                title = bean.getDynamicTitle();
                url = bean.getBookName();
                cornerMark = bean.getCornerMark();
            }

            // Only a non-null empty title hides the line. A null title keeps bool false, so the
            // view stays visible with null text.
            if (title != null) {
                bool = title.isEmpty();
            }

            if ((l & 3L) != 0) {
                if (bool) {
                    l |= 8L;
                } else {
                    l |= 4L;
                }
            }

            if (bool) {
                // 8 is View.GONE; the default 0 is View.VISIBLE. A title of "" gives 8 and hides
                // the line, while "New" gives 0.
                i1 = 8;
            }
        }

        if ((l & 3L) != 0) {
            ImageLoader2.loadResizedImage(this.image, str2, ResourceDrawables.resolveDrawable(this.image.getContext(), R.drawable.placeholder_home_n3), intValue, i2, true);
            this.layoutBadge.setCornerMark(cornerMark);
            TextViewBindingAdapter.setText(this.mboundView3, title);
            this.mboundView3.setVisibility(i1);
            TextViewBindingAdapter.setText(this.title, url);
        }

        // The badge is forced checked and visible only on a full rebind; a plain setBean (bit 1)
        // does not repeat this.
        if ((l & 2L) != 0) {
            this.layoutBadge.setChecked(Boolean.TRUE);
            this.layoutBadge.setVisible(Boolean.TRUE);
        }

        // Runs after setCornerMark, so the badge shows the new mark in this same pass.
        executeBindingsOn(this.layoutBadge);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidates the badge too, so that a full rebind covers both bindings.
        this.layoutBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // No observable fields are tracked, so changes arrive only through setBean.
        return false;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean paramDiscoverBean) {
        this.bean = paramDiscoverBean;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 1L);
        }
        // 37 is the variable id that setVariable also matches for the bean.
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int paramInt, @Nullable Object obj) {
        if (37 == paramInt) {
            setBean((DiscoverBean) obj);
            return true;
        }
        return false;
    }

    static {
        // Five slots in total: the "layout_badge" include under the root (index 0) goes into slot
        // 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_badge"}, new int[]{4}, new int[]{R.layout.layout_badge});
    }
}
