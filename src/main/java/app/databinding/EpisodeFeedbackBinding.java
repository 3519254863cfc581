/*
 * Binds the episode feedback layout and gives its root a theme-dependent background. The public
 * constructor maps four view slots, locating slots 1 to 3 through sViewsWithIds. It passes slot 1
 * to the superclass and keeps slot 0 as rootLayout3. invalidateAll sets bit 1 and requests a
 * rebind. When executeBindings sees that bit, it reads AppConfig.isDarkMode and styles rootLayout3
 * once for that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;

public final class EpisodeFeedbackBinding extends SingleConstraintBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a pending restyle. It is accessed only under synchronized(this).
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout3;

    static {
        sViewsWithIds.put(R.id.episode_feedback, 1);
        sViewsWithIds.put(R.id.tvTile_1, 2);
        sViewsWithIds.put(R.id.click_right, 3);
    }

    public EpisodeFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root2) {
        this(component, root2, ViewDataBinding.mapBindings(component, root2, 4, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the superclass constructor.
    private EpisodeFeedbackBinding(DataBindingComponent component, View root2, Object[] bindings) {
        super(component, root2, (ConstraintLayout) bindings[1]);
        // The -1 is replaced by invalidateAll at the end of this constructor, which leaves only
        // bit 1 set.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout3 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(root2);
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
        int androidColorsIndigoColor800;
        long dirtyFlags2;
        synchronized (this) {
            // The flags are snapshotted and then cleared, so an invalidation that arrives during
            // the pass schedules a new one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags2 & 1) == 0) {
            androidColorsIndigoColor800 = 0;
        } else {
            // The value is read only at bind time. After AppConfig.isDarkMode changes, call
            // invalidateAll to restyle, since nothing else sets the flag.
            boolean isNightMode = AppConfig.isDarkMode;
            if ((dirtyFlags2 & 1) != 0) {
                if (isNightMode) {
                    dirtyFlags2 |= 4;
                } else {
                    dirtyFlags2 |= 2;
                }
            }
            if (isNightMode) {
                androidColorsIndigoColor800 = -14540254;
            } else {
                androidColorsIndigoColor800 = -1;
            }
        }
        if ((dirtyFlags2 & 1) != 0) {
            // Only the background color varies with the theme; every other argument is constant.
            ViewStyles.setPressableBackground(this.rootLayout3, androidColorsIndigoColor800, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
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
