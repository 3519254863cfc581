/*
 * Abstract binding base for a layout whose root is a ConstraintLayout, kept as rootLayout; the 0
 * passed to ViewDataBinding means no observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public CardContainerBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
