package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import listitem.ListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * Holds a RecyclerView plus adapter and header variables. Three registration slots are reserved.
 */
public abstract class RecyclerListBindingBase extends ViewDataBinding {

    // variables
    public BaseQuickAdapter adapterHolder;

    public ListItem headerHolder;

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BindingComponent viewModel;

    public RecyclerListBindingBase(BindingComponent bindingComponent, View root, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        // The first parameter is what viewModel stores. The third goes to the superclass.
        super(dataBindingComponent, root, 3);

        this.recyclerView = recyclerView;
        this.viewModel = bindingComponent;
    }

}
