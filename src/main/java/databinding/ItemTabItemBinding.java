package databinding;

import app.databinding.*;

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
public final class ItemTabItemBinding extends ImageTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Values are slot indexes into the array built by mapBindings, not view ids.
        sViewsWithIds.put(R.id.tab_down_image, 1);
        sViewsWithIds.put(R.id.tab_down_text, 2);
        sViewsWithIds.put(R.id.ivDot, 3);
        sViewsWithIds.put(R.id.anim_welfare, 4);
    }

    public ItemTabItemBinding(DataBindingComponent bindingComponent, View root, ImageView centerImage, TextView downLabel) {
        super(bindingComponent, root, centerImage, downLabel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings return true until the next executeBindings clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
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
