package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import app.ui.util.RecyclerViewHelper;
import app.databinding.ItemPresenter;

import java.util.List;

/**
 * Dirty bits: 1 discover list, 2 handler, 4 full rebind.
 */
public final class DiscoverListBinding2 extends DiscoverListBinding {
    public long mDirtyFlags;

    public DiscoverListBinding2(@Nullable androidx.databinding.ILllilIL_2 component, @NonNull View root) {
        // 2 covers the root at 0 and the recycler view at 1. There are no id-only views.
        this(component, root, ViewDataBinding.IiL1iILl(component, root, 2, null, null));
    }

    // Receives the views mapped from the layout.
    private DiscoverListBinding2(androidx.databinding.ILllilIL_2 component, View root, Object[] views) {
        super(component, root, (HorizontalRecyclerView) views[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.recyclerView.setTag(null);
        IIl1IL1liii(root);
        IiL1iILi();
    }

    @Override
    public final boolean iIi11ILLI1Ii(int callbackId, int field, Object object) {
        return false;
    }

    @Override
    public final void IiL1iILi() {
        synchronized (this) {
            // Sets only the full-rebind bit; the list and handler are first applied by that pass.
            this.mDirtyFlags = 4;
        }
        ILil1IIlli1();
    }

    @Override
    public final boolean ilIiii1i1IlIl(int index, @Nullable Object object) {
        boolean result = true;
        if (37 == index) {
            // Variable 37 is the list and variable 2 is the handler. Unknown ids return false, and
            // an object of the wrong type throws ClassCastException.
            this.mDiscoverBeans = (List) object;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            ILllilIL(37);
            ILil1IIlli1();
        } else if (2 == index) {
            this.mHandler = (ItemPresenter) object;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            ILllilIL(2);
            ILil1IIlli1();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean ILlIIilL11() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void Ii1ilIIl1ll() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<DiscoverBean> discoverBeans = this.mDiscoverBeans;
        ItemPresenter handler = this.mHandler;
        // Any of the three bits passes both current values together, and either may be null. A new
        // list is therefore always applied with the latest handler, and a new handler with the
        // latest list.
        if ((flags & 7) != 0) {
            RecyclerViewHelper.setupAdapterData(this.recyclerView, handler, discoverBeans);
        }
    }
}
