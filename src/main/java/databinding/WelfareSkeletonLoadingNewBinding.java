package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Binding of layout/welfare_skeleton_loading_new, the placeholder of the rewards page while it
 * loads. The registry builds it from the views it maps through sViewsWithIds.
 */
public class WelfareSkeletonLoadingNewBinding extends app.databinding.SkeletonLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.welfare_skeleton_1, 1);
        sViewsWithIds.put(R.id.welfare_skeleton_2, 2);
        sViewsWithIds.put(R.id.welfare_skeleton_3, 3);
        sViewsWithIds.put(R.id.welfare_skeleton_4, 4);
        sViewsWithIds.put(R.id.welfare_skeleton_5, 5);
        sViewsWithIds.put(R.id.welfare_skeleton_6, 6);
        sViewsWithIds.put(R.id.welfare_skeleton_7, 7);
        sViewsWithIds.put(R.id.welfare_skeleton_8, 8);
        sViewsWithIds.put(R.id.welfare_skeleton_9, 9);
        sViewsWithIds.put(R.id.welfare_skeleton_10, 10);
        sViewsWithIds.put(R.id.welfare_skeleton_11, 11);
        sViewsWithIds.put(R.id.welfare_skeleton_12, 12);
        sViewsWithIds.put(R.id.welfare_skeleton_13, 13);
        sViewsWithIds.put(R.id.welfare_skeleton_14, 14);
        sViewsWithIds.put(R.id.welfare_skeleton_15, 15);
        sViewsWithIds.put(R.id.welfare_skeleton_16, 16);
    }

    @NonNull
    public final SkeletonLayout skeletonLayout;
    @NonNull
    public final View block7;
    @NonNull
    public final View block9;
    @NonNull
    public final View block11;
    @NonNull
    public final View block6;
    @NonNull
    public final View block8;
    @NonNull
    public final View block10;
    @NonNull
    public final View block12;
    @NonNull
    public final View block16;
    @NonNull
    public final View block4;
    @NonNull
    public final View block14;
    @NonNull
    public final View block15;
    @NonNull
    public final View block1;
    public long mDirtyFlags;

    public WelfareSkeletonLoadingNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, SkeletonLayout skeletonLayout,
            View block7, View block9, View block11, View block6, View block8, View block10, View block12, View block16, View block4, View block14, View block15, View block1) {
        // The rewards page holds its skeleton include as the common SkeletonLayoutBinding.
        super(bindingComponent, root, skeletonLayout, block1, block4, block6, block7, block8, block9, block10, block11, block12, block14, block15, block16);
        this.skeletonLayout = skeletonLayout;
        this.block7 = block7;
        this.block9 = block9;
        this.block11 = block11;
        this.block6 = block6;
        this.block8 = block8;
        this.block10 = block10;
        this.block12 = block12;
        this.block16 = block16;
        this.block4 = block4;
        this.block14 = block14;
        this.block15 = block15;
        this.block1 = block1;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
