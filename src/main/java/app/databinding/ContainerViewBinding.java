/*
 * Abstract binding that keeps the content view given by a subclass, passing zero as the local
 * observed field count so nothing is watched.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerViewBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public ContainerViewBinding(DataBindingComponent bindingComponent, View root, View contentView) {
        super(bindingComponent, root, 0);
        this.contentView = contentView;
    }
}
