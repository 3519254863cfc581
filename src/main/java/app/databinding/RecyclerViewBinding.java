/*
 * Abstract binding for a layout holding a single RecyclerView, with public adapter and view model
 * slots that are assigned directly.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public BaseQuickAdapter bindingData;

    public app.callbacks.AdapterDataViewModel viewModel;

    public RecyclerViewBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // One local field slot is reserved for an observable this binding tracks.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }
}
