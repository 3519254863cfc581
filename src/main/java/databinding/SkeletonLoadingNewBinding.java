package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SkeletonBinding;

import com.alrera.kalostv.R;

import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Binding of layout/skeleton_loading_new, the placeholder shown while a page loads. The registry
 * builds it from the views it maps through sViewsWithIds and keeps the root and two texts, under
 * the names it uses and the names of SkeletonBinding.
 */
public class SkeletonLoadingNewBinding extends SkeletonBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_skeleton_1, 3);
        sViewsWithIds.put(R.id.tv_skeleton_4, 4);
        sViewsWithIds.put(R.id.iv_skeleton_2, 5);
        sViewsWithIds.put(R.id.tv_skeleton_6, 6);
        sViewsWithIds.put(R.id.tv_skeleton_7, 7);
        sViewsWithIds.put(R.id.tv_skeleton_8, 8);
        sViewsWithIds.put(R.id.tv_skeleton_9, 9);
        sViewsWithIds.put(R.id.tv_skeleton_10, 10);
        sViewsWithIds.put(R.id.tv_skeleton_11, 11);
        sViewsWithIds.put(R.id.iv_skeleton_3, 12);
        sViewsWithIds.put(R.id.tv_skeleton_13, 13);
        sViewsWithIds.put(R.id.tv_skeleton_14, 14);
        sViewsWithIds.put(R.id.tv_skeleton_15, 15);
        sViewsWithIds.put(R.id.tv_skeleton_16, 16);
    }

    @NonNull
    public final SkeletonLayout skeletonLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    public long mDirtyFlags;

    public SkeletonLoadingNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, SkeletonLayout skeletonLayout, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, skeletonLayout, primaryText, secondaryText);
        this.skeletonLayout = skeletonLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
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
