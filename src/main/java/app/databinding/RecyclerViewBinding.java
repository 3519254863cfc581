package app.databinding;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding one RecyclerView. bindingData and viewModel are plain public fields
 * with no setter in this class.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public app.ui.util.ListBindingAdapters.AdapterHost bindingData;

    public app.callbacks.AdapterDataViewModel viewModel;

    public RecyclerViewBinding(androidx.databinding.ILllilIL_2 _bindingComponent, android.view.View _root
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_root, 1, _bindingComponent);
        this.recyclerView = recyclerView;
    }
}
