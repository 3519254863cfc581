package com.alrera.kalostv.ui.feedback;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.FeedbackBean;

import adapters.RecyclerQuickAdapter;

import callbacks.ItemClickHandler;

import databinding.FragmentFeedbackMyBinding;
import databinding.ItemFeedbackMyBinding;

import loadmore.LoadMoreHelper;
import loadmore.LoadMoreSupport;

import observers.ResultConsumer;

import viewmodels.MyFeedbackViewModel;

import org.jetbrains.annotations.NotNull;

public class MyFeedbackFragment extends BaseFragment<FragmentFeedbackMyBinding, MyFeedbackViewModel> {

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_feedback_my, 67)
                .addBindingParam(2, new FeedbackListAdapter());
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
        MyFeedbackViewModel viewModel = vm;
        // The loading flag is set before the request goes out. The response is handed to
        // ResultConsumer together with the view model.
        viewModel.loading.setValue(Boolean.TRUE);
        ApiServices.getInstance().feedbackList(viewModel.page).subscribe(new ResultConsumer(viewModel, 1));
    }

    public final class FeedbackListAdapter extends RecyclerQuickAdapter implements LoadMoreSupport {

        /**
         * The adapter starts with no data and is filled by the feedback list response. Load-more
         * fires automatically, but not when the first page does not fill the list.
         */
        public FeedbackListAdapter() {
            super(R.layout.item_feedback_my, null);
            itemClickListener = new ItemClickHandler(this, 16);
            getLoadMoreHelper().setOnLoadMoreListener(new FeedbackLoadMoreListener(this));
            getLoadMoreHelper().autoLoadMore = true;
            getLoadMoreHelper().loadMoreIfNotFullPage = false;
        }

        @Override
        @NotNull
        public final LoadMoreHelper createLoadMoreHelper(@NotNull RecyclerQuickAdapter adapter) {
            return new LoadMoreHelper(adapter);
        }

        @Override
        public final void convert(@NotNull BaseViewHolder holder, Object item) {
            BaseDataBindingHolder binding = (BaseDataBindingHolder) holder;
            FeedbackBean feedbackBean = (FeedbackBean) item;
            ((ItemFeedbackMyBinding) binding.dataBinding).setFeedback(feedbackBean);
            ((ItemFeedbackMyBinding) binding.dataBinding).refreshBindings();
        }
    }
}
