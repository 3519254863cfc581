/*
 * Binds a fixed guide layout that has no variables. The constructor gets the root and three views
 * from mapBindings, clears the root's tag and schedules one pass. executeBindings only clears
 * dirtyFlags, so after that first pass hasPendingBindings reports false until invalidateAll runs
 * again.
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

public final class GuideBinding extends BaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 3 come from this map and slot 0 is the tagged root, giving the 4 slots passed
        // to mapBindings.
        viewIdMap.put(R.id.ivIcon, 1);
        viewIdMap.put(R.id.tvDesc, 2);
        viewIdMap.put(R.id.go_to_home, 3);
    }

    public GuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Takes the views found by mapBindings.
    private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0);
        TextView textView = (TextView) objArr[3];
        ImageView imageView = (ImageView) objArr[1];
        TextView textView2 = (TextView) objArr[2];
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so a pass has nothing to update beyond resetting the
            // flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for every id without storing anything, so any variable set on this binding
        // is reported as accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int state) {
        return false;
    }

}
