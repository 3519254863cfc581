package app.notification;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.BaseListAdapter;
import app.module.LoadMoreModule;
import app.module.LoadMoreSupport;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.pojo.MessageBean;

import org.jetbrains.annotations.NotNull;

import ui.loadmore.LoadMorePresenter;

public final class NotificationAdapter
        extends BaseListAdapter implements LoadMoreSupport {

    {
        addItemType(1, R.layout.item_notification_1);
        addItemType(2, R.layout.item_notification_2);
        addItemType(3, R.layout.item_notification_3);
        addItemType(4, R.layout.item_feed_back);
    }

    @NonNull
    @Override
    public final LoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter listAdapter) {
        LoadMoreModule loadMoreModule = super.addLoadMoreModule(listAdapter);
        getData().size();
        loadMoreModule.loadMoreView = new LoadMorePresenter();
        return loadMoreModule;
    }

    @Override
    public final void convert(@NotNull BaseViewHolder baseViewHolder, Object o) {
        BaseDataBindingHolder<?> holder = (BaseDataBindingHolder<?>) baseViewHolder;
        MessageBean bean = (MessageBean) o;
        holder.getDataBinding().setVariable(37, bean);
        holder.getDataBinding().IILlLlLI();
    }

}
