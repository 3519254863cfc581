/*
 * Binds one page of results into a RecyclerView's BaseQuickAdapter and drives its load-more
 * footer. bindPagedData does nothing when the RecyclerView has no adapter, so setupAdapter or
 * another setAdapter call must come first. setupAdapter installs the adapter once, turns off item
 * animations and can show a loading empty view. bindPagedData replaces the list on the first page
 * and appends on later ones, then picks an empty-data view, a network-error view or neither, and
 * maps LoadMoreStatus onto the load-more module.
 */
package app.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import command.ActionTrigger;
import app.loadmore.LoadMoreStatus;

import com.google.android.gms.common.util.CollectionUtils;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.AdapterDataEntity;

/**
 * The RecyclerView adapter must be an BaseQuickAdapter, because the casts below throw for any other
 * type.
 */
public final class PagedDataBinder {

    public static void bindPagedData(RecyclerView recyclerView,
                                     AdapterDataEntity data,
                                     LoadMoreStatus loadMoreStatus,
                                     int emptyResId,
                                     boolean useEmpty,
                                     ActionTrigger retryTrigger) {
        // With no data, only a Fail status changes anything: the error layout becomes the empty
        // view, and unlike the branch below it gets no retry listener.
        if (data == null || data.data == null) {
            if (LoadMoreStatus.Fail == loadMoreStatus && recyclerView.getAdapter() != null) {
                View errorView = LayoutInflater.from(recyclerView.getContext())
                        .inflate(R.layout.view_network_error, null, false);
                ((BaseQuickAdapter) recyclerView.getAdapter()).setEmptyView(errorView);
            }
            return;
        }

        if (recyclerView.getAdapter() == null) return;

        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();

        int page = data.pageIndex;
        // Example: pageIndex 0 or 1 replaces the adapter's rows; pageIndex 3 appends to them.
        if (page <= 1) {
            adapter.setList(data.data);
        } else {
            adapter.addData(data.data);
        }

        // data.data is non-null by this point, so this counts only the rows of this page, not the
        // adapter's total.
        int numTotal = data.data == null ? 0 : data.data.size();
        // This checks the merged adapter list, so an empty later page keeps the existing rows and
        // shows no empty view.
        boolean isEmpty = CollectionUtils.isEmpty(adapter.getData());
        adapter.setUseEmpty(useEmpty);

        if (isEmpty && useEmpty) {
            int layoutId = (emptyResId == 0) ? R.layout.view_empty_data : emptyResId;
            View empty = LayoutInflater.from(recyclerView.getContext())
                    .inflate(layoutId, null, false);
            // The empty view fills the list.
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.setEmptyView(empty);
        }
        // When both conditions hold, this runs after the empty-data branch, so the network-error
        // view replaces the empty-data view.
        if (isEmpty && LoadMoreStatus.Fail == loadMoreStatus) {
            View empty = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.view_network_error, null, false);
            adapter.setEmptyView(empty);
            View tvRetry = empty.findViewById(R.id.tvRetry);
            tvRetry.setOnClickListener(new IndexedClickListener(retryTrigger, 0));
        }
        // Any exception from the load-more calls is swallowed, for example from an adapter with no
        // load-more module, and the footer is left as it was.
        try {
            if (loadMoreStatus == null) {
                // Without a status, page size decides: 7 rows end load-more, while 10 or more mark
                // the page complete so another page can load.
                if (numTotal < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
            if (LoadMoreStatus.End == loadMoreStatus) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else if (LoadMoreStatus.Complete == loadMoreStatus) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else if (LoadMoreStatus.Fail == loadMoreStatus) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } catch (Exception e) {
        }
    }

    public static void setupAdapter(RecyclerView recyclerView, BaseQuickAdapter adapter, boolean useEmptyView) {
        // An adapter that is already set is kept and the passed one is not installed, yet the
        // loading view below is still applied to the passed adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setItemAnimator(null);
            if (adapter != null) {
                // Stable ids have to be set before the adapter is attached, because
                // RecyclerView.Adapter throws IllegalStateException once observers are registered.
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);
            }
        }
        if (useEmptyView && adapter != null) {
            View emptyView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.view_adapter_loading, null);
            adapter.setEmptyView(emptyView);
            adapter.setUseEmpty(true);
        }
    }
}
