/*
 * Declares the data-binding contract for a refreshable list screen: a SmartRefreshLayout around a
 * RecyclerView, a horizontal scroll view and an optional header layout. Concrete subclasses hold
 * an adapter, a result listener and a history view model as binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.video.ui.VideoHistoryViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.callback.ResultListener;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * Holds an BaseQuickAdapter despite its name.
     */
    public BaseQuickAdapter discoverBean;

    public ResultListener includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final HorizontalScrollView scrollView;

    public VideoHistoryViewModel nameView;

    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View view, HorizontalScrollView horizontalScrollView, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView2) {
        // The 4 passed to ViewDataBinding is the number of observable slots that subclasses may
        // register.
        super(bindingComponent, view, 4);
        // The header is looked up by id instead of being passed in, so it is null when the
        // inflated view lacks headerLayout.
        this.headerLayout = view.findViewById(com.alrera.kalostv.R.id.headerLayout);
        this.scrollView = horizontalScrollView;
        this.refreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView2;
    }

    /**
     * Returns the stored adapter, which is null until a subclass sets it.
     */
    @Nullable
    public final BaseQuickAdapter getDiscoverBean() {
        return this.discoverBean;
    }
}
