/*
 * Binds a static icon-and-description layout that has no variables. The constructor maps three
 * view slots, clears the root tag and schedules one bind. executeBindings then just clears the
 * pending flag without writing to any view. As a result, hasPendingBindings is true from
 * construction until that first executeBindings run.
 */
package app.databinding;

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

public final class IconDescBinding2 extends AbstractViewBinding {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ivIcon, 1);
        VIEWS_WITH_IDS.put(R.id.tvDesc, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since nothing bound here depends on data.
        return true;
    }

    public IconDescBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private IconDescBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing registered to react to.
        super(bindingComponent, root, 0);
        ImageView iconView = (ImageView) bindings[1];
        TextView descView = (TextView) bindings[2];

        this.dirtyFlags = -1L;
        Object rootView = bindings[0];
        ((ConstraintLayout) rootView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole bind. A later invalidateAll sets bit 1 again and repeats
            // the same pass, which changes no view.
            this.dirtyFlags = 0L;
        }
    }
}
