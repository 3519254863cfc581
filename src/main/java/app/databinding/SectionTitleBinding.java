/*
 * Data binding for a section header row that shows a SectionTitleBean title, shows or hides an
 * arrow, and forwards clicks on the row to a listener reached through the fragment click handler.
 * Setting a variable marks a dirty bit and requests a rebind, which executeBindings applies later.
 * Bit 1 is the section, bit 2 the handler and bit 4 a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.LimitFreeSectionBinder;
import app.discover.BannerListener;
import app.databinding.TextSetter;

import com.alrera.kalostv.pojo.SectionTitleBean;

public final class SectionTitleBinding extends SectionTitleBindingBase implements ClickCallback.ClickListener {

    @Nullable
    public final ClickCallback clickListener;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout container;

    public SectionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root container, 1 the title and 2 the arrow, with no
        // includes or id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SectionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.arrowView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        setRootTag(root);
        // 1 is the source id that the callback hands back to onClick. The callback is created
        // before invalidateAll so the first pass can attach it.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        SectionTitleBean info = this.section;
        LimitFreeSectionBinder.FragmentClickHandler handler = this.fragmentClickHandler;
        if (handler != null) {
            BannerListener l = handler.getFragmentRef().get();
            if (l != null) {
                l.onItemClick(getRoot(), info);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title = null;
        boolean hideArrow = false;
        int arrowViewVisibleVisible = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionTitleBean info = this.section;
        // Mask 5 is the section bit or a full invalidation. A null section leaves the title null
        // and hideArrow false, so the arrow is shown. A section with isHideArrow true gives 8,
        // View.GONE; otherwise the value is 0, View.VISIBLE.
        if ((dirtyFlags & 5) != 0) {
            if (info != null) {
                title = info.getTitle();
                hideArrow = info.isHideArrow();
            }
            if ((dirtyFlags & 5) != 0) {
                if (hideArrow) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            arrowViewVisibleVisible = hideArrow ? 8 : 0;
        }
        // The click listener is attached only on a full invalidation. Setting the handler through
        // bit 2 neither reattaches it nor changes any view.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((5 & dirtyFlags) != 0) {
            this.arrowView.setVisibility(arrowViewVisibleVisible);
            TextSetter.setText(this.titleView, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlagIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (37 == variableId) {
            section = (SectionTitleBean) value;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        } else if (14 != variableId) {
            return false;
        } else {
            fragmentClickHandler = (LimitFreeSectionBinder.FragmentClickHandler) value;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(14);
            requestRebind();
            return true;
        }
    }
}
