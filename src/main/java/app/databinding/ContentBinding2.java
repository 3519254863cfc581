/*
 * Holds the views of a list screen: a pull-to-refresh container, a nested skeleton binding, and
 * separate header, footer and empty views. It also holds the view model and item fields that a
 * concrete binding reads. The constructor only stores the view references it receives, and all
 * binding logic lives in subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.DiscoverViewModel2;
import app.home.HomeViewModel;
import app.databinding.ItemDataModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ContentBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SkeletonBinding skeleton;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View emptyView;

    /**
     * Callers write these directly. This base class neither observes them nor rebinds when they
     * change.
     */
    public HomeViewModel homeViewModel;
    public DiscoverViewModel2 discoverViewModel;
    public ItemDataModel itemData;

    public ContentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout rootLayout, SkeletonBinding skeleton,
                           SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View headerView, View footerView, View emptyView) {
        // Subclasses can observe up to 4 local fields. Ids handled in onFieldChange must stay below
        // this count.
        super(bindingComponent, view, 4);
        // Every view field is final and set only here, so a binding keeps the same views for its
        // whole life.
        this.rootLayout = rootLayout;
        this.skeleton = skeleton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.emptyView = emptyView;
    }

    /**
     * Of the three fields above, only the discover view model has an abstract setter in this
     * class.
     */
    public abstract void setDiscoverViewModel(@Nullable DiscoverViewModel2 discoverViewModel);
}
