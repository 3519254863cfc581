/*
 * Pulls views out of the mapped array for the superclass and repaints the root on full rebinds. It
 * exposes no bindable variables, so invalidateAll is the only thing that ever marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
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
 * Binds a settings row whose only bound value is the root background, chosen from
 * AppConfig.isDarkMode.
 */
public final class EpisodeSwitchBinding extends SwitchItemBinding {

    /**
     * Maps ids to slots 1 to 11. Slot 0 is the root, which is why mapBindings is asked for 12
     * slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Only bit 0x1, the full-rebind bit, is ever tested.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.episode_feedback, 1);
        sViewsWithIds.put(R.id.tvTile_1, 2);
        sViewsWithIds.put(R.id.click_right, 3);
        sViewsWithIds.put(R.id.episode_batch_unlock, 4);
        sViewsWithIds.put(R.id.divide_line_1, 5);
        sViewsWithIds.put(R.id.tvTitle_2, 6);
        sViewsWithIds.put(R.id.dicount, 7);
        sViewsWithIds.put(R.id.click_right_1, 8);
        sViewsWithIds.put(R.id.divide_line, 9);
        sViewsWithIds.put(R.id.tvTile, 10);
        sViewsWithIds.put(R.id.ivSwitch, 11);
    }

    public EpisodeSwitchBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, EpisodeSwitchBinding.sViewsWithIds));
    }

    private EpisodeSwitchBinding(final DataBindingComponent bindingComponent, final View view, Object[] bindings) {
        // The sheet opens the feedback page from actionContainer and batch unlock from container (shown with its
        // discount text, dicount), so they are the feedback row and the batch-unlock row.
        super(bindingComponent, view, (TextView) bindings[7], (View) bindings[9], (View) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (Switch) bindings[11]);
        // The -1 is replaced by 1 in invalidateAll a few lines later.
        this.mDirtyFlags = -1;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        super.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dark mode is read only when bit 0x1 is set. A later change to AppConfig.isDarkMode
        // therefore shows up only after another invalidateAll.
        final long rebind = mDirtyFlags & 0x1L;
        int backgroundColor;
        if (rebind != 0L) {
            final boolean darkMode = AppConfig.isDarkMode;
            if (rebind != 0L) {
                // The extra 4 or 2 bit widens only the local copy. The background check below
                // still looks at 0x1 alone.
                mDirtyFlags |= darkMode ? 4L : 2L;
            }
            backgroundColor = (darkMode ? -14540254 : -1);
        } else {
            // This 0 is never applied, because the background call below runs only in the same 0x1
            // case.
            backgroundColor = 0;
        }
        if ((mDirtyFlags & 0x1L) != 0L) {
            ViewStyles.setPressableBackground(this.rootLayout, backgroundColor, 0, 0, 0, 0.0f, 0, 24, 24, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every id as handled while storing nothing, so setting any variable on this
        // binding has no effect.
        return true;
    }
}
