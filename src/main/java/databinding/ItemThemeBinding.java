package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BaseCardBinding;
import app.databinding.TextSetter;

/**
 * A row of the theme page (ThemeFragment.ThemeAdapter): the theme's name (nameView), the mark of the
 * theme in use (coverImage, shown while showBadge) and the line under the row (contentView, which the
 * adapter hides under the last row). Dirty bits: 1 title, 2 showBadge, 4 full rebind.
 */
public final class ItemThemeBinding extends BaseCardBinding {
    public long mDirtyFlags = -1L;

    public ItemThemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (ImageView) bindings[2], (TextView) bindings[1],
                (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        nameView.setTag(null);
        coverImage.setTag(null);
        contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setShowBadge(@Nullable Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextSetter.setText(nameView, title);
        }
        if ((dirtyFlags & 6L) != 0L) {
            coverImage.setVisibility(ViewDataBinding.safeUnbox(showBadge) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
