package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * One view, the NativeAdLayout root in slot 0, and no variables. A rebind pass therefore only
 * clears the flags.
 */
public final class NativeAdBinding3 extends NativeAdLayoutBinding {

    public long dirtyFlags = -1L;

    public NativeAdBinding3(@Nullable androidx.databinding.ILllilIL_2 bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (NativeAdLayout) ViewDataBinding.IiL1iILl(bindingComponent, root, 1, null, null)[0]);
        this.adLayout.setTag(null);

        IIl1IL1liii(root);
        IiL1iILi();
    }

    @Override
    public boolean ILlIIilL11() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Ii1ilIIl1ll() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void IiL1iILi() {
        synchronized (this) {
            // Bit 1 keeps ILlIIilL11 true until the first pass runs.
            dirtyFlags = 1L;
        }
        ILil1IIlli1();
    }

    @Override
    public boolean iIi11ILLI1Ii(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean ilIiii1i1IlIl(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }
}
