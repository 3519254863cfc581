/*
 * Binds a step-guide card layout that has no variables. The constructor hands four mapped views to
 * the superclass, and each full rebind styles the top layout as a top bar. Nothing else in the
 * layout changes after inflation.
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

public final class StepGuideBinding extends CardLayoutBinding {

    /**
     * Maps seven step views to slots 2 to 8. Slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 0x1, which invalidateAll sets, is ever read.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step1_layout, 2);
        sViewsWithIds.put(R.id.cl_step2, 3);
        sViewsWithIds.put(R.id.tv_step1, 4);
        sViewsWithIds.put(R.id.bg_tip_select, 5);
        sViewsWithIds.put(R.id.iv_down_1, 6);
        sViewsWithIds.put(R.id.text_step_3, 7);
        sViewsWithIds.put(R.id.cl_step3, 8);
    }

    public StepGuideBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Asks for nine slots, 0 to 8, which matches the highest index the private constructor
        // reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, StepGuideBinding.sViewsWithIds));
    }

    private StepGuideBinding(final DataBindingComponent bindingComponent, final View view, Object[] bindings) {
        // The superclass receives the root, slots 2 and 1 as layouts, and slot 4 as text. A view
        // of the wrong type in any of these slots fails here with a ClassCastException.
        super(bindingComponent, view, ((ConstraintLayout) bindings[0]), ((ConstraintLayout) bindings[2]), ((ConstraintLayout) bindings[1]), (TextView) bindings[4]);
        final ImageView bgTipSelect = (ImageView) bindings[5];
        final ConstraintLayout guideLayout = (ConstraintLayout) bindings[0];
        final TextView clStep2 = (TextView) bindings[3];
        final TextView clStep3 = (TextView) bindings[8];
        final ImageView ivDown1 = (ImageView) bindings[6];
        final ConstraintLayout step1Layout = (ConstraintLayout) bindings[2];
        final ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        final TextView textStep3 = (TextView) bindings[7];

        // The -1 is replaced by 0x1 in invalidateAll below.
        this.mDirtyFlags = -1;
        this.topLayout.setTag(null);
        this.topLayout.setTag(null);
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
        long n;
        synchronized (this) {
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no variables, the top-bar setup runs only on a pass that follows invalidateAll.
        // That happens once for construction and again on any later full rebind.
        if ((n & 0x1L) != 0x0L) {
            ViewStyles.setupTopBar(this.topLayout, null, 0.0f);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Reports any id as handled and stores nothing.
        return true;
    }
}
