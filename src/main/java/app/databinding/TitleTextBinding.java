/*
 * Holds a title TextView and an error layout looked up from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;

    @NonNull
    public final TextView titleView;

    public static final int VIEW_ID;

    static {
        VIEW_ID = 0;
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        // The error layout is found by id rather than passed in. findViewById returns null when
        // the root lacks that id, so this field may be null.
        this.errorLayout = root.findViewById(com.alrera.kalostv.R.id.errorLayout);
        this.titleView = titleView;
    }
}
