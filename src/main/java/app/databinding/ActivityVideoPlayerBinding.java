/*
 * Binds the video player activity layout. The public constructor has ViewDataBinding.mapBindings
 * fill a 20-slot array, passes sixteen of those views up to HomePagerBinding, and keeps one more
 * as overlayLayout. The constructor ends with invalidateAll, which sets bit 1 of dirtyFlags and
 * requests a rebind. executeBindings later reads and clears the flags under the lock and, when bit
 * 1 was set, passes three layouts to ViewStyles. No variables or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;

import app.ui.util.ViewStyles;

public  final class ActivityVideoPlayerBinding extends HomePagerBinding {

    /**
     * Maps layout view ids to slots 4 to 19 of the bindings array; slots 0 to 3 are not in this
     * table and hold views that mapBindings finds without it.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.player_layout, 4);
        sViewsWithIds.put(R.id.vp2, 5);
        sViewsWithIds.put(R.id.player_view_container, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.tv_pip, 10);
        sViewsWithIds.put(R.id.more_do, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.speed_text, 13);
        sViewsWithIds.put(R.id.ani, 14);
        sViewsWithIds.put(R.id.adContainerView, 15);
        sViewsWithIds.put(R.id.end_tip, 16);
        sViewsWithIds.put(R.id.tv_end_tip_1, 17);
        sViewsWithIds.put(R.id.tv_end_tip_2, 18);
        sViewsWithIds.put(R.id.container_tip, 19);
    }

    /**
     * Starts with all bits set, but the constructor's closing invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout overlayLayout;

    public ActivityVideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ActivityVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[15],  (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[7], (LottieAnimationView) bindings[19], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[12],  (ImageView) bindings[11] ,(ImageView) bindings[6], (ConstraintLayout) bindings[1],  (TextView) bindings[17], (TextView) bindings[18], (ImageView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (ViewPager2) bindings[5]);
        // Clears the tags these views carried so that mapBindings could find them; the root gets
        // its own tag through setRootTag.
        this.contentLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.overlayLayout = (ConstraintLayout) bindings[3];
        this.overlayLayout.setTag(null);
        this.bottomLayout.setTag(null);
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
        // Copies and clears the flags in one locked step, so an invalidateAll that arrives during
        // the styling below sets the bit again and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) 
        {
            // Every flag value this class writes has bit 1 set, so each invalidateAll leads to one
            // run of these three calls on the next executeBindings.
            ViewStyles.setPressableBackground(contentLayout,  0x99000000, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(overlayLayout,  0xB3000000, 0, 0, 0, 0f, 10, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setupTopBar(bottomLayout,  null, 0f);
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
        // Reports every variable id as handled and drops the value; nothing here stores it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
}
