/*
 * Binds an episode tab layout. mapBindings fills a 7-slot array; five views go to
 * TabLayoutBinding, and the root and divider are kept here. invalidateAll sets bit 1 and requests
 * a rebind, and executeBindings then reads AppConfig.isDarkMode and picks one of two color pairs
 * for the root and the divider. A theme switch restyles these views only when something calls
 * invalidateAll again, because nothing else sets the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.R;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;

public final class EpisodeTabBinding extends TabLayoutBinding {

    /**
     * Gives slots 2 to 6 by view id; slot 0 is the root and slot 1 the divider, which mapBindings
     * finds without this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvEpisodeName, 3);
        sViewsWithIds.put(R.id.tvEpisodeNumber, 4);
        sViewsWithIds.put(R.id.tabPage, 5);
        sViewsWithIds.put(R.id.rvEpisode, 6);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View dividerView;

    public EpisodeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EpisodeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2],  (RecyclerView) bindings[6],  (TabLayout) bindings[5], (TextView) bindings[3],  (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings find this view; the divider's tag is cleared the
        // same way below.
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so an invalidateAll during styling
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
                boolean isDark = AppConfig.isDarkMode;
                // marks the theme-dependent branch in the local flags only
                dirtyFlags |= isDark ? 20L : 10L;
                // Example: with dark mode on, the root gets 0xFF222222 and the divider 0xFF777777;
                // with it off, they get 0xFFFFFFFF and 0x33000000.
                int darkBg = isDark ? 0xFF222222 : 0xFFFFFFFF;
                int darkDivider = isDark ? 0xFF777777 : 0x33000000;
                ViewStyles.setPressableBackground(rootLayout,  darkBg, 0, 0, 0, 0f, 0, 24, 24, 0, 0, 0, 0, null);
                ViewStyles.setPressableBackground(dividerView,  darkDivider, 0, 0, 0, 0f, 6, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims any variable id and keeps no value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
}
