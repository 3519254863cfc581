package app.notification;

import analytics.EventLogger;
import analytics2.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.databinding.FragmentSystemNotificationBindingBase;
import app.dispatch.StartupDispatcher;
import app.favorites.UiTask;
import app.ui.common.ViewModelHttpObserver;
import app.util2.DeepLinkRouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.MessageBean;
import com.alrera.kalostv.ui.message.MessageCenterFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import com.alrera.kalostv.BR;

public class NotificationFragment extends BaseFragment<FragmentSystemNotificationBindingBase, NotificationListViewModel> {

    public PushRecordViewModel pushViewModel;

    public static final int START_INDEX = 0;

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        NotificationAdapter adapter = new NotificationAdapter();
        return new DataBindingConfig(R.layout.fragment_system_notification, BR.viewModel)
                .addBindingParam(BR.adapter, adapter);
    }

    @Override
    public final void initListeners() {

        this.pushViewModel = new ViewModelProvider(requireParentFragment())
                .get(PushRecordViewModel.class);

        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        refreshLayout.setOnRefreshListener(layout -> {
            vm.pageIndex = 1;
            vm.loadMessages();
        });

        vm.loadingState.observe(getViewLifecycleOwner(),
                new RefreshStateObserver(refreshLayout));

        mBinding.mDiscoverPresenter.setOnItemClickListener(
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                            @NonNull View view, int position) {
                        MessageBean bean = (MessageBean) adapter.getData().get(position);
                        if (bean.isRead != 1) {
                            if (pushViewModel != null) {
                                ApiServices.getInstance().readMessage(String.valueOf(bean.getId()), 1)
                                        .doAfterTerminate(new EmptyLoadAction())
                                        .subscribe(new ChatUnreadObserver(pushViewModel));
                            }
                            bean.isRead = 1;
                            adapter.notifyItemChanged(position);
                        }
                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("target", bean.getInfo().getTarget());
                        eventParams.put("id", bean.getInfo().getId());
                        eventParams.put("video_id", bean.getInfo().getVideoId());
                        eventParams.put("web_url", bean.getInfo().getUrl());
                        eventParams.put("episodes_id", bean.getInfo().getEpisodeId());
                        eventParams.put("recommend_id", bean.getInfo().getId());
                        eventParams.put("recommend_type", "inbox");
                        eventParams.put("inbox_id", bean.getInfo().getId());
                        eventParams.put("user_inbox_id", bean.getId());
                        if (Objects.equals(bean.getInfo().getTarget(), "player")) {
                            AppConfig.userName = "inbox";
                        }
                        DeepLinkRouter.navigate((BaseActivity) requireActivity(), eventParams,
                                MessageCenterFragment.class);
                    }
                });

        mBinding.mDiscoverPresenter.getLoadMoreModule().setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        vm.loadMessages();
                    }
                });
        mBinding.mDiscoverPresenter.getLoadMoreModule().setAutoLoadMore(true);
        mBinding.mDiscoverPresenter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mBinding.recyclerView.postDelayed(new UiTask(this, 6), 2000);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportRange(firstVisiblePosition, lastVisiblePosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pushViewModel.refreshDoneState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReadAll) {
                if (isReadAll) {
                    NotificationAdapter adapter
                            = (NotificationAdapter) (Object) mBinding.mDiscoverPresenter;
                    for (MessageBean bean : adapter.getData()) {
                        bean.isRead = 1;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    public static void reportVisibleItems(NotificationFragment fragment) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.mBinding.recyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            fragment.reportRange(firstVisiblePosition, lastVisiblePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs a display event for each message in the range not reported yet,
    // then sends the new ids to the server as one comma-separated list.
    public final void reportRange(int first, int end) {
        List<? extends MessageBean> rvData = ((NotificationAdapter) (Object) mBinding.mDiscoverPresenter).getData();
        List<? extends MessageBean> messageBeans = rvData.subList(first, Math.min(end + 1, rvData.size()));
        ArrayList<String> ids = new ArrayList<>();
        for (MessageBean bean : messageBeans) {
            String id = String.valueOf(bean.getId());
            String targetId = String.valueOf(bean.getInfo().getId());
            if (!vm.loadedIds.contains(id)) {
                vm.loadedIds.add(id);
                ids.add(String.valueOf(bean.getId()));
                HashMap<String, String> params = new HashMap<>();
                params.put("inbox_id", targetId);
                params.put("user_inbox_id", id);
                EventLogger.logDisplay(MessageCenterFragment.class, params);
            }
        }
        if (ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = ids.iterator();
            if (iterator.hasNext()) {
                builder.append(iterator.next());
                while (iterator.hasNext()) {
                    builder.append(',').append(iterator.next());
                }
            }
            StartupDispatcher.logDebug("display ", builder.toString(), "rvData");
            ApiServices.getInstance().inboxReach(builder.toString())
                    .subscribe(new ViewModelHttpObserver(vm, 8));
        }
    }

    @Override
    public final void processLogic() {
        vm.loadingState.setValue(true);
    }

}
