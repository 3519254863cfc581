/*
 * Binds a layout whose icon gets a fixed pressable background and which takes no variables.
 * Construction maps the views, hands three of them to the base class and calls invalidateAll,
 * which sets dirty bit 1 and requests a rebind. executeBindings then applies the background once
 * and clears the flags.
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

import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;

public final class CommentTotalBinding extends PaymentItemBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public CommentTotalBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, slot 1 goes to the base
        // class as an ImageView, and slots 2 and 3 are looked up by the ids in viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    private CommentTotalBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // All bits start set, but invalidateAll below narrows them to bit 1, the only bit
        // executeBindings reads.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, so no variable changes what is drawn.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long _flags;
        synchronized (this) {
            // Flags are read and cleared under the lock. A flag raised while the views are being
            // bound then stays set for the next pass.
            _flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((_flags & 1L) != 0L) {
            ViewStyles.setPressableBackground(this.icon, -7901443, 0, 0, 0, 0.0F, 2, 0, 0, 0, 0, 0, 0, null);
        }

    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(com.alrera.kalostv.R.id.tvCommentTotle, 3);
    }
}
