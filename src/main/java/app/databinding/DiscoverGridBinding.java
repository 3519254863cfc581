package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.GridRecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A grid list with its items (discovers, 37) and adapter host (viewModel, 2); DiscoverGridBinding4
 * binds them.
 */
public abstract class DiscoverGridBinding extends ViewDataBinding {
    @NonNull
    public final GridRecyclerView gridList;

    @Nullable
    public List<DiscoverBean> discovers;
    @Nullable
    public BaseQuickAdapter viewModel;

    public DiscoverGridBinding(DataBindingComponent bindingComponent, View root, GridRecyclerView gridList) {
        super(bindingComponent, root, 0);
        this.gridList = gridList;
    }
}
