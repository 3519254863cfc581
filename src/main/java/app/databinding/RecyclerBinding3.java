/*
 * Abstract holder for a layout with a RecyclerView, a title TextView and a footer view, all passed
 * in by a subclass, with no variables and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final View footerView;

    @NonNull
    public final TextView titleText;

    public RecyclerBinding3(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView
            , TextView titleText, View footerView) {
        // The 0 means no local field ids are reserved, since nothing here is observed.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;

        this.titleText = titleText;

        this.footerView = footerView;

    }

    @NonNull
    public final RecyclerView recyclerView;

}
