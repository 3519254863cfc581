package app.databinding;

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

import bindingadapter.ImageBindingAdapter;
import app.databinding.ResourceUtils;
import app.databinding.TextSetter;

/**
 * Binds one discover item: a cover, a tag, a book name and an included badge. Dirty bits: 1 bean
 * set, 2 full rebind.
 */
public final class DiscoverItemBinding11 extends DiscoverCoverBinding {
    @Nullable
    public static final ViewDataBinding.IILlLlLL_2 INCLUDES;

    static {
        // Five slots: 0 root ConstraintLayout, 1 cover ImageView, 2 and 3 TextViews, and 4 the
        // layout_badge binding, attached under slot 0.
        INCLUDES = new ViewDataBinding.IILlLlLL_2(5);
        INCLUDES.zenmeRel1L1(0, new int[]{4}, new int[]{R.layout.layout_badge}, new String[]{"layout_badge"});
    }

    /**
     * Replaced with 2 by the constructor's call to IiL1iILi.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final BadgeBinding badgeBinding;

    public DiscoverItemBinding11(@Nullable androidx.databinding.ILllilIL_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.IiL1iILl(bindingComponent, root, 5, INCLUDES, null));
    }

    private DiscoverItemBinding11(androidx.databinding.ILllilIL_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.coverView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.badgeBinding = (BadgeBinding) bindings[4];
        if (this.badgeBinding != null) {
            this.badgeBinding.IllI11iIli = this;
        }
        this.tagView.setTag(null);
        this.bookNameView.setTag(null);
        IIl1IL1liii(root);
        IiL1iILi();
    }

    @Override
    public final void IL1IL1L1il(@Nullable LifecycleOwner lifecycleOwner) {
        super.IL1IL1L1il(lifecycleOwner);
        this.badgeBinding.IL1IL1L1il(lifecycleOwner);
    }

    @Override
    public final boolean ILlIIilL11() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports true when the badge binding's own check does.
        if (this.badgeBinding.ILlIIilL11()) {
            return true;
        }
        return false;
    }

    @Override
    public final void Ii1ilIIl1ll() {
        long dirtyFlags;
        int isNoTagGetTagVisibility;
        DiscoverBean bean;
        CornerMark cornerMark;
        String bookName;
        String formattedTag;
        String bookUrl;
        boolean isNoTag;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        bean = this.mBean;
        isNoTagGetTagVisibility = 0;
        // 3 is 1|2: bean-derived views refresh on a new bean or a full rebind.
        if ((3 & dirtyFlags) != 0) {
            if (bean != null) {
                bookUrl = bean.getBookUrl();
                isNoTag = bean.isNoTag();
                bookName = bean.getBookName();
                formattedTag = bean.formatTag();
                cornerMark = bean.getCornerMark();
            }
            else {
                // A null bean clears every text and image field and keeps the tag visible, because
                // isNoTag is false.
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
                // 8 is View.GONE; the default 0 is View.VISIBLE.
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
            // Still called with a null bookUrl when the bean is null.
            ImageBindingAdapter.loadImage(this.coverView, bookUrl,
                    ResourceUtils.getDrawable(this.coverView.getContext(), R.drawable.placeholder), 4, false);
            this.badgeBinding.setCornerMark(cornerMark);
            TextSetter.setText(this.tagView, formattedTag);
            this.tagView.setVisibility(isNoTagGetTagVisibility);
            TextSetter.setText(this.bookNameView, bookName);
        }
        // The badge flags are constants, so they are set only on a full rebind, not for each bean.
        if ((2 & dirtyFlags) != 0) {
            this.badgeBinding.setChecked(Boolean.valueOf(true));
            this.badgeBinding.setVisible(Boolean.valueOf(true));
        }
        // Called on every pass, after this binding's own view updates.
        this.badgeBinding.iILiL1iiLL();
    }

    @Override
    public final void IiL1iILi() {
        synchronized (this) {
            // Replaces the flags; bit 2 alone satisfies both mask 3 and mask 2 in Ii1ilIIl1ll.
            this.mDirtyFlags = 2;
        }
        this.badgeBinding.IiL1iILi();
        ILil1IIlli1();
    }

    @Override
    public final boolean ilIiii1i1IlIl(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 37 goes through setBean, so both paths set bit 1 and notify the same id.
        if (37 == variableId) {
            setBean((DiscoverBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBean(@Nullable DiscoverBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        ILllilIL(37);
        ILil1IIlli1();
    }

    @Override
    public final boolean iIi11ILLI1Ii(int localFieldId, int fieldId, Object object) {
        // This binding observes no fields of its own; badge changes are seen through badgeBinding
        // in ILlIIilL11.
        return false;
    }
}
