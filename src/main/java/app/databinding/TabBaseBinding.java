package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ItemSubTabBinding: the views it is handed and the variables it binds.
 */
public abstract class TabBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView view0;

    public TabBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView view0) {
        super(bindingComponent, root, 0);
        this.view0 = view0;
    }
}
