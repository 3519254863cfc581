/*
 * Abstract binding base for a layout whose only exposed view is its root ConstraintLayout, stored
 * as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemEpisodeIndexBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemEpisodeIndexBindingBase(DataBindingComponent bindingComponent, View root
        , @NonNull ConstraintLayout rootLayout
        ) {
        // Zero observable local fields are reserved for this layout.
        super(bindingComponent, root, 0
        );
        this.rootLayout = rootLayout;
    }
}
