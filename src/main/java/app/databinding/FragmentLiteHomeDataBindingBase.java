/*
 * Base binding for a screen layout with a SmartRefreshLayout, a NestedRecyclerView, a title bar
 * binding and separate empty, loading and error views. The constructor stores the views a subclass
 * passes in and looks up two header views by id itself. The data variables are plain public
 * fields, and only setDialogHost is left for the subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.widget.NestedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.callback.ResultListener;

public abstract class FragmentLiteHomeDataBindingBase extends ViewDataBinding {
    /**
     * These two are found by id under the root rather than passed in, so either one is null when
     * the inflated layout has no view with that id.
     */
    public final android.view.View multiTabHeader;
    public final android.view.View singleTabHeader;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SkeletonBinding titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedRecyclerView recyclerView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final View errorView;

    public com.alrera.kalostv.lite.home.HomeDataViewModel homeItem;

    public ResultListener listAdapter;

    public BaseQuickAdapter dialogHost;

    public FragmentLiteHomeDataBindingBase(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, SkeletonBinding titleBar, SmartRefreshLayout refreshLayout, NestedRecyclerView recyclerView, View emptyView, View loadingView, View errorView) {
        // The 4 tells ViewDataBinding how many observable fields the subclass may register.
        super(_bindingComponent, _root, 4);
        this.multiTabHeader = _root.findViewById(com.alrera.kalostv.R.id.multiTabHeader);
        this.singleTabHeader = _root.findViewById(com.alrera.kalostv.R.id.singleTabHeader);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }


    /**
     * The subclass decides whether storing dialogHost also marks the binding dirty.
     */
    public abstract void setDialogHost(@Nullable BaseQuickAdapter dialogHost);
}
