/*
 * Shows the user's past feedback as a paged list. processLogic requests the page number held in
 * the view model, publishes the returned list through the view model, and advances the counter.
 * The adapter's load-more listener calls the same method, so each scroll to the end fetches the
 * next page. Tapping a row passes that FeedbackBean as a Parcelable to the detail screen.
 */
package com.alrera.kalostv.ui.feedback;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.FeedbackBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alrera.kalostv.Keys;
import android.os.Bundle;

import databinding.FragmentFeedbackMyBinding;
import databinding.ItemFeedbackMyBinding;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.alrera.kalostv.api.observer.HttpObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;

import viewmodels.MyFeedbackViewModel;

import org.jetbrains.annotations.NotNull;
import com.alrera.kalostv.BR;

public class MyFeedbackFragment extends BaseFragment<FragmentFeedbackMyBinding, MyFeedbackViewModel> {

    @Override
    public final DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_feedback_my, 67)
                .addBindingParam(BR.adapter, new FeedbackListAdapter());
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void processLogic() {
        MyFeedbackViewModel viewModel = vm;
        // The loading flag is set before the request goes out. The page that comes back goes to
        // the view model's list (the binding hands it to the adapter) and the next page is counted.
        viewModel.loading.setValue(Boolean.TRUE);
        // The Disposable is handed to the view model through addDispose, tying the request's
        // lifetime to the view model.
        ApiServices.getInstance().feedbackList(viewModel.page).subscribe(new HttpObserver<List<FeedbackBean>>() {
            @Override
            public void addDispose(Disposable d) {
                viewModel.addSubscribe(d);
            }

            @Override
            public void onRequestSuccess(List<FeedbackBean> list) {
                viewModel.loading.setValue(Boolean.FALSE);
                viewModel.feedbackList.setValue(list);
                // The page counter only advances here, after a successful response.
                viewModel.page++;
            }
        });
    }

    public final class FeedbackListAdapter extends BaseQuickAdapter<Object, BaseDataBindingHolder> implements LoadMoreModule {

        public FeedbackListAdapter() {
            // The adapter starts with no data, and every row uses item_feedback_my.
            super(R.layout.item_feedback_my, null);
            // Items are stored as Object, so the cast assumes every entry is a FeedbackBean;
            // MyFeedbackInfoFragment reads its argument under the literal key "feedback_bean", so
            // this key must hold that same string.
            setOnItemClickListener((adapter, view, position) -> {
                Bundle args = new Bundle();
                args.putParcelable(Keys.BUNDLE_FEEDBACK_BEAN, (FeedbackBean) getItem(position));
                navigateSafely(R.id.action_myfeedback2info, args, MyFeedbackFragment.class, MyFeedbackInfoFragment.class);
            });
            // Load-more re-enters processLogic, which requests the page number already incremented
            // by the last success.
            getLoadMoreModule().setOnLoadMoreListener(MyFeedbackFragment.this::processLogic);
            getLoadMoreModule().setAutoLoadMore(true);
            // Auto load-more is on, but it does not trigger when the loaded rows don't fill the
            // screen.
            getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        }

        @Override
        @NotNull
        public final BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
            // Implementing LoadMoreModule requires this factory so that getLoadMoreModule()
            // returns a working module.
            return new BaseLoadMoreModule(adapter);
        }

        @Override
        public final void convert(@NotNull BaseDataBindingHolder holder, Object item) {
            BaseDataBindingHolder binding = holder;
            // Casts each item to FeedbackBean, sets it as the row binding's feedback variable,
            // then refreshes the row's bindings.
            FeedbackBean feedbackBean = (FeedbackBean) item;
            ((ItemFeedbackMyBinding) binding.getDataBinding()).setFeedback(feedbackBean);
            ((ItemFeedbackMyBinding) binding.getDataBinding()).refreshBindings();
        }
    }
}
