/*
 * Binds a card layout that takes no variables and makes no view changes. The constructor maps five
 * views, gives only the root ConstraintLayout to the base class, clears the root's tag and calls
 * invalidateAll. executeBindings then only clears the dirty flags.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.CustomProgressBar;

public final class ItemDetailEpisodeBinding extends CardContainerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public ItemDetailEpisodeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Slot 0 is the root. Slots 1 to 4 are looked up by the four ids in viewIdMap, but none of
        // them is passed on.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private ItemDetailEpisodeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports any variable as handled without storing it, so setting a variable has no effect
        // on the views.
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
            // Bit 1 only marks a pending pass; hasPendingBindings returns true until
            // executeBindings clears it.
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
        synchronized (this) {
            // With no bit to test, a pass only resets the flags to zero.
            this.dirtyFlags = 0L;
        }

    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text, 1);
        viewIdMap.put(com.alrera.kalostv.R.id.animate, 2);
        viewIdMap.put(com.alrera.kalostv.R.id.tvCost, 3);
        viewIdMap.put(com.alrera.kalostv.R.id.episode_item_progress, 4);
    }
}
