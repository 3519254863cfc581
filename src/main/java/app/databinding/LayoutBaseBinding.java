/*
 * Abstract ViewDataBinding base that forwards its constructor arguments unchanged and defines a
 * zero DEFAULT_ID constant.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {
    public final static int DEFAULT_ID = 0x0;
    public LayoutBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
