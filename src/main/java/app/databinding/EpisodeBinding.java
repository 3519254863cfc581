/*
 * Binds a fixed row layout with no variables. The constructor maps the inflated views into an
 * eight-slot array, passes five of them to the ImageCardBinding base, clears the root tag and
 * schedules a first bind. executeBindings only reapplies the root background, choosing one of two
 * colors from AppConfig.isDarkMode. Flags are read and cleared under the instance lock, so an
 * invalidateAll that lands after the clear stays pending for the next pass.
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

import analytics2.AppConfig;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;

/**
 * Static row whose only binding is the root background. That background depends on
 * AppConfig.isDarkMode at the time of binding.
 */
public final class EpisodeBinding extends ImageCardBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Maps view ids to slots of the mapBindings array; slot 0 holds the root, which the private
     * constructor reads directly.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starting at -1 makes hasPendingBindings report true before the first bind.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.episode_feedback, 1);
        VIEWS_WITH_IDS.put(R.id.tvTile_1, 2);
        VIEWS_WITH_IDS.put(R.id.ivArrow, 3);
        VIEWS_WITH_IDS.put(R.id.episode_batch_unlock, 4);
        VIEWS_WITH_IDS.put(R.id.divide_line_1, 5);
        VIEWS_WITH_IDS.put(R.id.tvTitle_2, 6);
        VIEWS_WITH_IDS.put(R.id.ivArrow1, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled but stores nothing, so setting a variable does not
        // change what is bound.
        return true;
    }

    public EpisodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private EpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 4, 1, 3 and 7 go to the base class in that order.
        super(bindingComponent, root, (View) bindings[5], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[7]);
        Object rootView = bindings[0];
        this.rootLayout = (ConstraintLayout) rootView;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag that causes work, and only this method sets it. A later
            // change of AppConfig.isDarkMode therefore reaches the background only after
            // invalidateAll().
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
        long dirty;
        int nightColor;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int backgroundColor = 0;
        // Example: after invalidateAll with isDarkMode true, dirty is 1 and the first color
        // constant is chosen; with isDarkMode false, the second.
        if ((dirty & 1) != 0) {
            boolean isNightMode = AppConfig.isDarkMode;
            if ((dirty & 1) != 0) {
                dirty = isNightMode ? dirty | 4 : dirty | 2;
            }
            if (isNightMode) {
                nightColor = -14540254;
            } else {
                nightColor = -1;
            }
            backgroundColor = nightColor;
        }
        if ((dirty & 1) != 0) {
            // Without bit 1 the background is left untouched, so the default 0 in backgroundColor
            // is never applied.
            ViewStyles.setPressableBackground(this.rootLayout, backgroundColor, 0, 0, 0, 0.0f, 0, 24, 24, 0, 0, 0, 0, null);
        }
    }
}
