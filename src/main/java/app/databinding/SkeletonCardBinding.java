/*
 * Concrete binding for a skeleton placeholder card, built on SkeletonCheckinBinding. The public
 * constructor maps 21 view slots by id and hands the first three, a SkeletonLayout and two text
 * views, to the base class. The other ids are mapped but not stored. On a pending bind it gives
 * statusView and item pressable backgrounds, and dirtyFlags, held under the instance lock, tracks
 * whether that bind is pending.
 */
package app.databinding;

import app.ui.util.ViewStyles;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.alrera.kalostv.R;


public final class SkeletonCardBinding extends SkeletonCheckinBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // The ids fill slots 3 to 20. Slots 0 to 2 have no entry here; they are the views passed
        // to the base constructor.
        sparseIntArray.put(R.id.textView1, 3);
        viewIndexMap.put(R.id.textView2, 4);
        viewIndexMap.put(R.id.textView3, 5);
        viewIndexMap.put(R.id.textView4, 6);
        viewIndexMap.put(R.id.card_Skeleton, 7);
        viewIndexMap.put(R.id.tvTitle_1, 8);
        viewIndexMap.put(R.id.ivCover, 9);
        viewIndexMap.put(R.id.tvTitle, 10);
        viewIndexMap.put(R.id.text_1, 11);
        viewIndexMap.put(R.id.text_2, 12);
        viewIndexMap.put(R.id.text_3, 13);
        viewIndexMap.put(R.id.tv1, 14);
        viewIndexMap.put(R.id.tv2, 15);
        viewIndexMap.put(R.id.ivCover1, 16);
        viewIndexMap.put(R.id.tv_title, 17);
        viewIndexMap.put(R.id.text_11, 18);
        viewIndexMap.put(R.id.text_21, 19);
        viewIndexMap.put(R.id.text_31, 20);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll that races with
            // this bind sets a fresh bit instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0 is set by invalidateAll, so the styles are applied on the first bind and again
        // after each full invalidation.
        if ((j & 1) != 0) {
            // The two calls differ only in the target view and the second argument.
            ViewStyles.setPressableBackground(this.statusView, -856065, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.item, -4865, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public SkeletonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 21 slots are needed: three for the base class views and eighteen for the ids in the
        // static map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIndexMap));
    }

    // The mapped views are needed before the base binding can be constructed.
    private SkeletonCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (SkeletonLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read from these three views.
        this.skeletonLayout.setTag(null);
        this.statusView.setTag(null);
        this.item.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
