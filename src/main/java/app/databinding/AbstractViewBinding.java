/*
 * Abstract data-binding base that passes the binding component, root view and local field count
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewBinding extends ViewDataBinding {
    public AbstractViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
