/*
 * Binds a search result card: a cover image, a title, a subtitle and an included corner-mark
 * badge, all driven by one DiscoverBean. setBean (variable 37) stores the bean, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2 and also invalidates the badge. When either bit is
 * set, executeBindings reads the bean once and writes the image, the badge data and the texts. It
 * marks the badge checked and visible only on a full invalidate, then runs the badge's own pending
 * bindings. The lifecycle owner and the pending state are shared with the badge binding.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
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


public final class EmptySearchItemBinding extends DiscoverImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags = -1;

    static {
        // Five views are mapped. The badge layout is included at slot 4 inside the root at index
        // 0, and mapBindings creates a CornerMarkBinding for it.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        final String[] includeLayoutIds = new String[]{"layout_badge"};
        sIncludes.setIncludes(0, includeLayoutIds, new int[]{4}, new int[]{R.layout.layout_badge});
    }

    private EmptySearchItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering the badge as a contained binding ties its rebinds to this card's binding
        // pass.
        this.cornerMarkBinding = (CornerMarkBinding) bindings[4];
        if (this.cornerMarkBinding != null) {
            setContainedBinding(this.cornerMarkBinding);
        }
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public EmptySearchItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }
    @Nullable
    public final CornerMarkBinding cornerMarkBinding;

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the badge works under the same lifecycle owner as the card.
        cornerMarkBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while the badge still has unapplied changes, even when the
        // card's own flags are clear.
        if (cornerMarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The badge is reset as well, so a full invalidate rebuilds both bindings.
        cornerMarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 37 is accepted; every other id returns false and leaves the bean
        // unchanged.
        if (37 == variableId) {
            setBean((DiscoverBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean Bean) {
        this.bean = Bean;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoverBean Bean = bean;
        String bookUrlBeanBookUrl = null;
        String tvTagGetFormattedTagJavaLangObjectNullTvTa = null;
        String bookNameBeanBookName = null;
        CornerMark bookNameBeanGetCornerMark = null;
        int tvTagVISIBLETvTa = 0;
        boolean bookNameBeanIsNoTag = false;

        // Bit 0x1 (new bean) or bit 0x2 (full invalidate) re-reads the bean. With a null bean,
        // every value stays null and noTag stays false, so the title is shown but empty.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Bean != null) {
                    // read bean.bookUrl
                    bookUrlBeanBookUrl = Bean.getBookUrl();
                    // read bean.noTag
                    bookNameBeanIsNoTag = Bean.isNoTag();
                    // read bean.bookName
                    bookNameBeanBookName = Bean.getBookName();
                    // read bean.formatTag()
                    tvTagGetFormattedTagJavaLangObjectNullTvTa = Bean.formatTag();
                    // read bean.cornerMark
                    bookNameBeanGetCornerMark = Bean.getCornerMark();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (bookNameBeanIsNoTag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // bean.noTag ? View.GONE : View.VISIBLE
                tvTagVISIBLETvTa = ((bookNameBeanIsNoTag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((0x3L & dirtyFlags) != 0) {
            ImageView image = this.image;
            // Loads the cover URL with a placeholder drawable resolved from the image's own
            // context; a null URL from a null bean is passed on as is.
            ImageLoader2.loadImageWithOptions(image, bookUrlBeanBookUrl, AppCompatResources.getDrawable(image.getContext(), R.drawable.placeholder), 4, false);
            // Setting the corner mark here only stores it in the badge; the badge applies it when
            // executeBindingsOn runs at the end.
            this.cornerMarkBinding.setCornerMark(bookNameBeanGetCornerMark);
            TextViewBindingAdapter.setText(this.title, tvTagGetFormattedTagJavaLangObjectNullTvTa);
            // For example, a bean with noTag true hides the title (GONE), while noTag false shows
            // the formatted tag.
            this.title.setVisibility(tvTagVISIBLETvTa);
            TextViewBindingAdapter.setText(this.subtitle, bookNameBeanBookName);
        }
        // Only a full invalidate, not a bean change, sets the badge's checked and visible values,
        // both to TRUE.
        if ((dirtyFlags & 0x2L) != 0) {
            CornerMarkBinding cornerMarkBinding = this.cornerMarkBinding;
            Boolean checked = Boolean.TRUE;
            cornerMarkBinding.setChecked(checked);
            this.cornerMarkBinding.setVisible(checked);
        }
        // Runs after the setters above, so the badge applies its new corner mark and flags in the
        // same pass.
        executeBindingsOn(this.cornerMarkBinding);
    }

}
