package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.databinding.FrameContentBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.R;

/**
 * Binding of layout/view_banner_ad, the banner ad slot: a cover image shown until an ad view is put
 * into the frame. It is the FrameContentBinding that BannerAd inflates the layout as.
 */
public class ViewBannerAdBinding extends FrameContentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
    }

    private long mDirtyFlags = -1L;

    public ViewBannerAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ViewBannerAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return (ViewBannerAdBinding) inflateInternal(inflater, R.layout.view_banner_ad, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // No view shows a variable: a pass only clears the flags.
    }
}
