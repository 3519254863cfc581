/*
 * Abstract ViewDataBinding base whose constructor reorders its root, local field count and
 * component arguments into the superclass order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyDataBinding extends ViewDataBinding {

    public EmptyDataBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
    public static final int defaultFlag = 0;
}
