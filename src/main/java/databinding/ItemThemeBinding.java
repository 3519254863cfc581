package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.ui.util.ViewStyles;

public final class ItemThemeBinding extends TwoPanelLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_theme, 2);
        sViewsWithIds.put(R.id.icon_mine, 3);
        sViewsWithIds.put(R.id.tvBookName, 4);
        sViewsWithIds.put(R.id.ivRight, 5);
    }

    public long mDirtyFlags = -1L;

    public ItemThemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the two tagged panels plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1]);
        ImageView iconMine = (ImageView) bindings[3];
        ImageView rightIcon = (ImageView) bindings[5];
        TextView bookNameView = (TextView) bindings[4];
        TextView themeView = (TextView) bindings[2];

        leftPanel.setTag(null);
        rightPanel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x1, because the layout has no variables, so the background is
        // applied once per full invalidate.
        if ((dirtyFlags & 0x1L) != 0L) {
            ViewStyles.setPressableBackground(this.rightPanel, -14737628, 0, 0, 0, 0.0F, 12, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value, so no variable ever triggers a rebind.
        boolean variableSet = true;
        return variableSet;
    }

}
