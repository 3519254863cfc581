package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alrera.kalostv.R;

/**
 * Binding with an image and a text view. Bindings have no visible effect: executeBindings only
 * clears the flags.
 */
public final class TabDownBinding extends ImageTextBinding {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Values are slot indexes into the array built by mapBindings, not view ids.
        indexByViewId.put(R.id.tab_down_image, 1);
        indexByViewId.put(R.id.tab_down_text, 2);
        indexByViewId.put(R.id.ivDot, 3);
        indexByViewId.put(R.id.anim_welfare, 4);
    }

    public TabDownBinding(DataBindingComponent bindingComponent, View root, ImageView centerImage, TextView downLabel) {
        super(bindingComponent, root, centerImage, downLabel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings return true until the next executeBindings clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int field, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true only for variable 53, marking it as accepted by this layout; the value is
        // not stored.
        if (53 == variableId) {
            Integer codeRate = (Integer) object;
            return true;
        }
        return false;
    }
}
