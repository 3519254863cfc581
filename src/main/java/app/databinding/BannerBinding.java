/*
 * Binds a layout whose one mapped child is a VPGalleryContainer: the constructor maps the views,
 * passes the container to the base class and requests a first bind. Binding state is one
 * dirty-flag word guarded by the instance lock. invalidateAll raises a bit, and executeBindings
 * takes and clears the bits in one step. No observable fields are registered, so onFieldChange
 * always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.widget.vpgallery.widget.VPGalleryContainer;
import com.alrera.kalostv.widget.vpgallery.widget.VideoBannerAdapter;

import java.util.List;
import com.alrera.kalostv.BR;

public final class BannerBinding extends BannerGalleryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
    }

    public long mDirtyFlags = -1L;

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 slots. Slot 0 is the root and slot 1 is the view whose id
        // sViewsWithIds maps there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root
                , (VPGalleryContainer) bindingComponents[1]);
        ((ConstraintLayout) bindingComponents[0]).setTag(null);

        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and zeroed together under the lock, so hasPendingBindings turns
            // false after this pass, and a bit raised during the pass waits for the next one.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so the constructor's call replaces the initial -1L
            // with only bit 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            this.mBanners = (List) variable;
        } else if (BR.adapter == variableId) {
            VideoBannerAdapter adapter = (VideoBannerAdapter) variable;
        } else {
            variableSet = false;
        }
        // Returns true only for the two ids handled above; any other id returns false, which tells
        // the caller this layout has no such variable.
        return variableSet;
    }
}
