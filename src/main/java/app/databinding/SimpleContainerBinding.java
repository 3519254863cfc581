/*
 * Abstract binding base whose only view reference is its ConstraintLayout root, with no observable
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root view and the ConstraintLayout are passed in separately.
     */
    public SimpleContainerBinding(DataBindingComponent bindingComponent, View rootView, ConstraintLayout rootLayout0) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = rootLayout0;
    }
}
