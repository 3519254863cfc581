/*
 * Abstract binding base holding a RecyclerView and a SmartRefreshLayout, plus three public
 * variables typed FavoriteViewModel, BaseQuickAdapter and ResultListener that subclasses assign.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ui.callback.ResultListener;
import app.favorite.FavoriteViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class FragmentMyListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FavoriteViewModel presenter;

    public BaseQuickAdapter viewModel;

    public ResultListener adapter;

    public FragmentMyListBindingBase(DataBindingComponent bindingComponent, View view, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView) {
        // Reserves three observable-field slots. The refresh layout comes before the list in the
        // argument order.
        super(bindingComponent, view, 3);
        this.refreshLayout = smartRefreshLayout;
        this.listView = recyclerView;
    }
}
