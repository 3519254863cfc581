/*
 * Shows a paged, pull-to-refresh message list from MessageViewModel, linked to a
 * PushRecordViewModel owned by the parent fragment. Pull-to-refresh resets pageIndex to 1 and
 * reloads, and load-more calls loadMessages again. The view model's loadingState drives the
 * refresh header through RefreshObserver. Tapping a message marks it read, both on the server and
 * locally, then routes to a feedback web page for it. When the parent reports loadMoreDoneState
 * true, every loaded message is marked read, and visible rows are logged as display events.
 */
package com.alrera.kalostv.ui.message;

import app.dispatch.BundleFactory;

import app.databinding.RefreshListBinding;

import app.util2.DeepLinkRouter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.MessageBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.EventLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.notification.MessageViewModel;
import app.notification.NoopAction;
import app.notification.NotificationAdapter;
import app.notification.PushRecordViewModel;
import app.notification.NoticeUnreadObserver;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;



import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.alrera.kalostv.BR;

public class MessageFragment extends BaseFragment<RefreshListBinding, MessageViewModel> {

    public static final int START_INDEX = 0;

    public PushRecordViewModel parentViewModel;

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        // A new adapter is made on each call and bound as BR.adapter. Code below reaches it
        // through getController() and casts it to NotificationAdapter.
        NotificationAdapter notificationAdapter = new NotificationAdapter();
        return new DataBindingConfig(R.layout.fragment_message, BR.viewModel).addBindingParam(BR.adapter, notificationAdapter);
    }

    /**
     * Logs one display event per message in the range from startIndex up to, but not including,
     * endIndex. endIndex is clamped to the list size: with 6 messages, visible rows 3 to 7 give
     * endIndex 8, which becomes subList(3, 6). A start of -1, which the layout manager returns
     * when nothing is visible, makes subList throw, so both callers wrap the call in try/catch.
     */
    public final void logVisibleItems(int startIndex, int endIndex){
        List<? extends MessageBean> data = vm.messageList.getValue().data;
        for (MessageBean bean : data.subList(startIndex, Math.min(endIndex, data.size()))){
            EventLogger.logDisplay(MessageCenterFragment.class, BundleFactory.singleEntryMap("message_id", String.valueOf(bean.getId())));
        }
    }

    @Override
    public final void initListeners() {
        // Scoped to the parent fragment, so this fragment shares the parent's instance.
        // requireParentFragment throws if this fragment is not nested.
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(PushRecordViewModel.class);
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        refreshLayout.setOnRefreshListener(layout -> {
            // Reset before loading so the reload starts at page 1 instead of the next page.
            vm.pageIndex = 1;
            vm.loadMessages();
        });
        // A true value starts the header's refresh and a false value closes it.
        vm.loadingState.observe(getViewLifecycleOwner(), new RefreshObserver(refreshLayout));
        mBinding.getController().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageBean data = (MessageBean) adapter.getData().get(position);
                // Only unread messages trigger the server call. The local flag and the row are
                // updated at once, without waiting for the response.
                if (data.isRead != 1) {
                    if (parentViewModel != null) {
                        ApiServices.getInstance().readMessage(String.valueOf(data.getId()), 2)
                                .doAfterTerminate(new NoopAction()).subscribe(new NoticeUnreadObserver(parentViewModel));
                    }
                    data.isRead = 1;
                    adapter.notifyItemChanged(position);
                }
                // Builds the routing map: target "web", web_url as the API host plus
                // "/feedback?feedback_id=" and the id, and message_id. For id 42 the part after
                // the host is /feedback?feedback_id=42.
                HashMap params = BundleFactory.singleEntryMap("target", "web");
                StringBuilder accessUrl = new StringBuilder();
                accessUrl.append(ApiHosts.getHost()).append("/feedback?feedback_id=").append(data.getId());
                params.put("web_url", accessUrl.toString());
                params.put("message_id", data.getId());
                DeepLinkRouter.navigate((BaseActivity)requireActivity(), params, MessageCenterFragment.class);
            }
        });
        mBinding.getController().getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                vm.loadMessages();
            }
        });
        // Load-more fires on its own near the list end, but not while the first page is too short
        // to fill the screen.
        mBinding.getController().getLoadMoreModule().setAutoLoadMore(true);
        mBinding.getController().getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Bound to this fragment's lifecycle, not the view's. True marks every loaded message read
        // and redraws the whole list, and false does nothing.
        parentViewModel.loadMoreDoneState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (((Boolean) value).booleanValue()) {
                    NotificationAdapter adapter = (NotificationAdapter) mBinding.getController();
                    Iterator<MessageBean> it =adapter.getData().iterator();
                    while (it.hasNext()) {
                        MessageBean bean = it.next();
                        bean.isRead = 1;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // log the items visible once the list has been laid out
        mBinding.recyclerView.postDelayed(() -> {
            try {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                // One is added because the last visible position is inclusive, while
                // logVisibleItems takes an exclusive end.
                logVisibleItems(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition() + 1);
            } catch (Exception expt) {
                expt.printStackTrace();
            }
        }, 2000L);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int startPosition = lm.findFirstVisibleItemPosition();
                    int endPosition = lm.findLastVisibleItemPosition() + 1;
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so rows are logged each time scrolling
                    // stops. Rows that stay on screen are logged again after every scroll.
                    if (newState == 0){
                        logVisibleItems(startPosition, endPosition);
                    }
                } catch (Exception expt) {
                    expt.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void processLogic() {
        // A true value makes RefreshObserver call autoRefresh, which fires the refresh listener
        // set above and loads page 1.
        vm.loadingState.setValue(true);
    }

}
