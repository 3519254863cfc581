package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.TitleTextBinding;

import com.alrera.kalostv.R;

/**
 * Binding of layout/view_network_error, the empty or failed-load view of the lists. The registry
 * builds it from the views it maps through sViewsWithIds; the retry text is the one view it keeps
 * (titleView).
 */
public class ViewNetworkErrorBinding extends TitleTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_error, 1);
        sViewsWithIds.put(R.id.tv_error, 2);
        sViewsWithIds.put(R.id.tvRetry, 3);
    }

    public long mDirtyFlags;

    public ViewNetworkErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView titleView) {
        super(bindingComponent, root, titleView);
    }

    @NonNull
    public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ViewNetworkErrorBinding) inflateInternal(inflater, R.layout.view_network_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
