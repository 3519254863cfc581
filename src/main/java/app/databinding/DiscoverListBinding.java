/*
 * Abstract data binding for a screen that pairs an included profile header with a RecyclerView. It
 * carries the MoreModuleViewModel, the list of DiscoverBean items and the adapter as binding
 * variables for a subclass to wire together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.pojo.DiscoverBean;

import app.home.MoreModuleViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class DiscoverListBinding extends ViewDataBinding {

    @NonNull
    public final ProfileHeaderBinding headerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    public MoreModuleViewModel viewModel;

    public List<DiscoverBean> discoverItems;

    public BaseQuickAdapter adapterHost;

    public DiscoverListBinding(ProfileHeaderBinding profileHeaderBinding, View view, DataBindingComponent bindingComponent, RecyclerView recyclerView) {
        // Three observable local fields are reserved, so the binding can listen to up to three
        // observable values. Note that this constructor takes the header binding first and the
        // component third, unlike the superclass.
        super(bindingComponent, view, 3);
        this.recyclerView = recyclerView;
        this.headerBinding = profileHeaderBinding;
    }
}
