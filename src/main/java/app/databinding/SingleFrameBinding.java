/*
 * Abstract view holder that keeps the single FrameLayout container of an inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding extends ViewDataBinding {

    public SingleFrameBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout containerFrame) {
        // Passes 0 observable local fields, so this binding tracks no data for change.
        super(_bindingComponent, _root, 0);
        this.containerFrame = containerFrame;
    }

    @NonNull
    public final FrameLayout containerFrame;
}
