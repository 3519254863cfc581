package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationListViewModel;
import app.databinding.ListController;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base that pairs a SmartRefreshLayout with a list.
 */
public abstract class RefreshListBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    // variables
    public ListController mDiscoverPresenter;
    public NotificationListViewModel mViewModel;

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root, SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView) {
        // Two observable local field slots are reserved for a subclass to register.
        super(bindingComponent, root, 2);
        this.refreshLayout = refreshLayout;

        this.recyclerView = recyclerView;

    }

    @NonNull
    public final RecyclerView recyclerView;
}
