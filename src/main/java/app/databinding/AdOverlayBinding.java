/*
 * Binds the ad overlay layout, which has no binding expressions. The public constructor maps three
 * view slots, passes them to the superclass and marks the binding dirty so that one binding pass
 * is scheduled. That pass only clears dirtyFlags. After it, hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class AdOverlayBinding extends FrameContentBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending. It is read and written only inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        // Slot numbers index the array returned by mapBindings. Slot 0 is left for the view the
        // constructor reads as a ConstraintLayout.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.ad_view_container, 2);
    }

    public AdOverlayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the superclass constructor.
    private AdOverlayBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        // The -1 is overwritten by invalidateAll at the end of this constructor, which leaves only
        // bit 1 set.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so a scheduled pass can take the
        // lock itself.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
