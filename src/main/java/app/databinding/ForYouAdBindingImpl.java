/*
 * Holds the single native ad layout mapped from the root and binds no variables. executeBindings
 * only clears the dirty flags, and setVariable reports every id as handled without storing
 * anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public final class ForYouAdBindingImpl extends ForYouAdBinding {

    public long dirtyFlags = -1L;

    public ForYouAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (NativeAdLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // mapBindings is asked for one slot, and slot 0 is the ad layout; its layout tag is
        // cleared after mapping.
        this.adLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, and clearing the flags makes hasPendingBindings false after
        // the first pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the first pass runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        return handled;
    }
}
