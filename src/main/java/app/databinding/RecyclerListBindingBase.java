/*
 * Base for a layout holding one RecyclerView, with public holders for an adapter and a header item
 * that subclasses or callers fill in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.MultiItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class RecyclerListBindingBase extends ViewDataBinding {

    // variables
    public BaseQuickAdapter adapterHolder;

    public MultiItemEntity headerHolder;

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DataBindingComponent viewModel;

    public RecyclerListBindingBase(DataBindingComponent bindingComponent, View root, DataBindingComponent dataBindingComponent, RecyclerView recyclerView) {
        // Gives ViewDataBinding the third argument and three observable slots, while the first
        // argument is kept in viewModel below.
        super(dataBindingComponent, root, 3);

        this.recyclerView = recyclerView;
        this.viewModel = bindingComponent;
    }

}
