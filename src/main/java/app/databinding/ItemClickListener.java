package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of StepBinding (dialog_for_you_guide, the For You swipe guide): its root layout.
 */
public abstract class ItemClickListener extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemClickListener(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
