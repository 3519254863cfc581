/*
 * Binds the player screen layout, whose bound views are styled in one pass with no data variables.
 * The public constructor gathers 19 slots through mapBindings. The private one hands sixteen views
 * to ViewPagerBinding, keeps the control layout itself and clears the view tags. invalidateAll
 * then queues the first pass, and executeBindings styles four layouts only while bit 1 is pending.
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

import com.alrera.kalostv.R;

import app.ui.util.ViewStyles;

public final class PlayerBindingImpl extends ViewPagerBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    @NonNull
    public final ConstraintLayout controlLayout;

    /**
     * Only bit 1 is used: invalidateAll sets it and executeBindings clears it at the start.
     */
    public long dirtyFlags;

    static {
        viewIndexById.put(R.id.player_layout, 5);
        viewIndexById.put(R.id.vp2, 6);
        viewIndexById.put(R.id.back, 7);
        viewIndexById.put(R.id.tv_title, 8);
        viewIndexById.put(R.id.tv_progress, 9);
        viewIndexById.put(R.id.more_do, 10);
        viewIndexById.put(R.id.loading, 11);
        viewIndexById.put(R.id.bg_tip_select, 12);
        viewIndexById.put(R.id.speed_text, 13);
        viewIndexById.put(R.id.ani, 14);
        viewIndexById.put(R.id.adContainerView, 15);
        viewIndexById.put(R.id.end_tip, 16);
        viewIndexById.put(R.id.tv_end_tip_1, 17);
        viewIndexById.put(R.id.tv_end_tip_2, 18);
    }

    public PlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 5 to 18 come from viewIndexById and slots 0 to 4 are the remaining bound views.
        // Slot 0 is the layout root; its tag is cleared below, but it is not kept in a field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndexById));
    }

    // The layout's views are looked up once and handed over here.
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                ((FrameLayout) bindings[15]),
                ((ConstraintLayout) bindings[3]),
                ((AppCompatImageView) bindings[7]),
                ((ConstraintLayout) bindings[16]),
                ((ConstraintLayout) bindings[2]),
                ((ConstraintLayout) bindings[11]),
                ((ImageView) bindings[10]),
                ((ConstraintLayout) bindings[5]),
                ((ConstraintLayout) bindings[1]),
                ((TextView) bindings[17]),
                ((TextView) bindings[18]),
                ((TextView) bindings[9]),
                ((TextView) bindings[8]),
                ((ViewPager2) bindings[6]));

        // All bits are set until invalidateAll replaces them with 1, so the first executeBindings
        // sees bit 1 and styles the views.
        this.dirtyFlags = -1L;

        // Clears the tags the layout used to mark bound views; setRootTag then ties this binding
        // to the root view.
        this.headerLayout.setTag(null);
        this.bannerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.controlLayout = (ConstraintLayout) bindings[4];
        this.controlLayout.setTag(null);
        this.actionLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so an invalidation arriving
            // mid-pass stays pending.
            this.dirtyFlags = 0L;
        }
        
        if ((flags & 0x1L) != 0L) {
            // headerLayout and controlLayout get the same call, differing only in the colour value
            // and in the int passed as 100 or 10. bannerLayout and actionLayout both get
            // setupTopBar with null and 0f.
            ViewStyles.setPressableBackground(headerLayout, -1728053248, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setupTopBar(bannerLayout, null, 0f);
            ViewStyles.setPressableBackground(controlLayout, -1291845632, 0, 0, 0, 0f, 10, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setupTopBar(actionLayout, null, 0f);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        return true;
    }
}
