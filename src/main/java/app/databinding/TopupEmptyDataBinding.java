/*
 * Binds a layout with an icon and a description but no binding expressions, so each pass only
 * clears its dirty flag. The constructor maps three views, clears the root tag, then calls
 * invalidateAll, which sets one bit and requests a rebind that executeBindings simply resets.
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

public final class TopupEmptyDataBinding extends AbstractViewBinding {

    public long mDirtyFlags = -1L;

    /**
     * The icon and description are found by id and land in slots 1 and 2 of the bindings array;
     * slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
    }

    public TopupEmptyDataBinding(@Nullable DataBindingComponent view, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(view, root, ViewDataBinding.mapBindings(view, root, 3, null, sViewsWithIds));
    }

    private TopupEmptyDataBinding(@Nullable DataBindingComponent view, @NonNull View root, Object[] bindings0) {
        super(view, root, 0);
        ImageView ivIcon = (ImageView) bindings0[1];
        TextView tvDesc = (TextView) bindings0[2];
        ((ConstraintLayout) bindings0[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, binding only resets the flag so hasPendingBindings
        // reports false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }
}
