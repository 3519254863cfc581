package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.exo.ControlVideoView;
import com.mbridge.msdk.R;

/**
 * Binding for a frame holding a ControlVideoView. With no variables, a rebind only clears the
 * dirty bits.
 */
public final class VideoPlayerBinding extends SingleFrameBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // R here is com.mbridge.msdk.R, so videoView is resolved from that class's ids. Changing
        // the import changes which id is looked up.
        viewIds.put(R.id.videoView, 1);
    }

    public VideoPlayerBinding(@Nullable ILllilIL_2 component, @NonNull View view) {
        Object[] binderArray = ViewDataBinding.IiL1iILl(component, view, 2, null, viewIds);
        FrameLayout frame = (FrameLayout) binderArray[0];
        // The cast throws ClassCastException if the view at that id is not a ControlVideoView.
        ControlVideoView videoView = (ControlVideoView) binderArray[1];
        super(component, view, frame);
        this.containerFrame.setTag(null);
        this.IIl1IL1liii(view);
        this.IiL1iILi();
    }

    @Override
    public final void Ii1ilIIl1ll() {
        // No view is updated here; the pending bits are simply discarded.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public void IiL1iILi() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.ILil1IIlli1();
    }

    public final boolean ILlIIilL11() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean iIi11ILLI1Ii(int param0, int param1, Object param2) {
        return false;
    }

    @Override
    public final boolean ilIiii1i1IlIl(int parameter, @Nullable Object value) {
        // This returns true for every id and ignores the value. The other bindings here return
        // false for ids they do not know.
        return true;
    }
}
