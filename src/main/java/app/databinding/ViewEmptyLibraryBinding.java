package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * Static layout with no variables or expressions. The binding only tracks dirty state.
 */
public final class ViewEmptyLibraryBinding extends AbstractViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array from mapBindings. Slot 0 is the root, so the array
        // size is 4.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.go_to_home, 3);
    }

    public long dirtyFlags;

    public ViewEmptyLibraryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ViewEmptyLibraryBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        // There are no observed local fields, so onFieldChange never has a change to handle.
        super(bindingComponent, view, 0);
        dirtyFlags = -1L;

        final TextView goToHome = (TextView) os[3];
        final ImageView ivIcon = (ImageView) os[1];
        final TextView tvDesc = (TextView) os[2];

        ((ConstraintLayout) os[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because any nonzero value makes hasPendingBindings return
            // true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object currentVar, int arg1) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

}
