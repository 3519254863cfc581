package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.R;

/**
 * Binding of layout/layout_controller_ui, the play controls of a video view: its views are found by
 * id and read by ControlVideoView.
 */
public class LayoutControllerUiBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_UI_holder, 1);
        sViewsWithIds.put(R.id.control_layout, 2);
        sViewsWithIds.put(R.id.error_group, 3);
        sViewsWithIds.put(R.id.layout_progress, 4);
        sViewsWithIds.put(R.id.loading_layout, 5);
        sViewsWithIds.put(R.id.play_button, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_speed, 9);
        sViewsWithIds.put(R.id.iv_next, 10);
        sViewsWithIds.put(R.id.layout_speed, 11);
        sViewsWithIds.put(R.id.layout_extra, 12);
        sViewsWithIds.put(R.id.frame_container, 13);
    }

    @NonNull
    public final ConstraintLayout clUIHolder;
    @NonNull
    public final View controlLayout;
    @NonNull
    public final View errorGroup;
    @NonNull
    public final View layoutProgress;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final View layoutSpeed;
    @NonNull
    public final View layoutExtra;
    @NonNull
    public final View frameContainer;
    private long mDirtyFlags = -1L;

    public LayoutControllerUiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private LayoutControllerUiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clUIHolder = (ConstraintLayout) bindings[1];
        this.controlLayout = (View) bindings[2];
        this.errorGroup = (View) bindings[3];
        this.layoutProgress = (View) bindings[4];
        this.loadingLayout = (View) bindings[5];
        this.playButton = (ImageView) bindings[6];
        this.seekBar = (SeekBar) bindings[7];
        this.tvTime = (TextView) bindings[8];
        this.tvSpeed = (TextView) bindings[9];
        this.ivNext = (ImageView) bindings[10];
        this.layoutSpeed = (View) bindings[11];
        this.layoutExtra = (View) bindings[12];
        this.frameContainer = (View) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
