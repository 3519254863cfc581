package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import listitem.ListItem;
import app.databinding.ItemPresenter;

/**
 * Holds a RecyclerView plus adapter and header variables. Three registration slots are reserved.
 */
public abstract class RecyclerListBindingBase extends ViewDataBinding {

    // variables
    public ItemPresenter adapterHolder;

    public ListItem headerHolder;

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BindingComponent viewModel;

    public RecyclerListBindingBase(BindingComponent bindingComponent, View root, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        // The first parameter is what viewModel stores. The third goes to the superclass.
        super(root, 3, dataBindingComponent);

        this.recyclerView = recyclerView;
        this.viewModel = bindingComponent;
    }

}
