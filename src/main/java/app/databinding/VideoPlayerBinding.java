/*
 * Binding for a layout whose root is a FrameLayout holding a ControlVideoView. It has no
 * expressions, so executeBindings only clears the pending bits. invalidateAll sets bit 1 and
 * requests a rebind, and hasPendingBindings reports true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.exo.ControlVideoView;
import com.alrera.kalostv.R;

public final class VideoPlayerBinding extends SingleFrameBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // R here is com.alrera.kalostv.R, so videoView is resolved from that class's ids. Changing
        // the import changes which id is looked up.
        viewIds.put(R.id.videoView, 1);
    }

    public VideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 2-slot array holds the root frame at 0 and, through viewIds, the video view at 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIds));
    }

    private VideoPlayerBinding(DataBindingComponent component, View view, Object[] binderArray) {
        
        // Slot 0 is the root, and the superclass exposes it as containerFrame.
        super(component, view, ((FrameLayout) binderArray[0]));
        FrameLayout frame = (FrameLayout) binderArray[0];
        ControlVideoView videoView = (ControlVideoView) binderArray[1];

        this.containerFrame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views depend on data, so a pass only clears the bits.
            this.dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int param0, Object param2, int param1) {
        return false;
    }

    @Override
    public final boolean setVariable(int parameter, @Nullable Object value) {
        return true;
    }
}
