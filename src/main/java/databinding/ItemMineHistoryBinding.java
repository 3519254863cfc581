package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.TextSetter;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

/**
 * Binding of layout/item_mine_history, a row of the watch history on the Me tab: it shows the
 * series name of its videoHistory.
 */
public class ItemMineHistoryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    @NonNull
    public final TextView tvName;
    @Nullable
    private VideoHistoryBean videoHistory;
    private long mDirtyFlags = -1L;

    public ItemMineHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemMineHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public VideoHistoryBean getVideoHistory() {
        return videoHistory;
    }

    public void setVideoHistory(@Nullable VideoHistoryBean videoHistory) {
        this.videoHistory = videoHistory;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (dirtyFlags != 0L) {
            TextSetter.setText(tvName, videoHistory != null ? videoHistory.getVideoName() : null);
        }
    }
}
