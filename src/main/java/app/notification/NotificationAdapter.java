package app.notification;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alrera.kalostv.R;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.pojo.LayoutType;
import com.alrera.kalostv.pojo.MessageBean;

import org.jetbrains.annotations.NotNull;

import ui.loadmore.LoadMoreViewByCount;

public final class NotificationAdapter
        extends BaseMultiItemQuickAdapter<MessageBean, BaseDataBindingHolder<ViewDataBinding>> implements LoadMoreModule {

    {
        addItemType(LayoutType.NOTIFICATION_COVER, R.layout.item_notification_1);
        addItemType(LayoutType.NOTIFICATION_TEXT, R.layout.item_notification_2);
        addItemType(LayoutType.NOTIFICATION_RIGHT_COVER, R.layout.item_notification_3);
        addItemType(LayoutType.MRSSAGE_FEED_BACK, R.layout.item_feed_back);
    }

    @NonNull
    @Override
    public final BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> listAdapter) {
        BaseLoadMoreModule loadMoreModule = LoadMoreModule.super.addLoadMoreModule(listAdapter);
        loadMoreModule.setLoadMoreView(new LoadMoreViewByCount(getData().size()));
        return loadMoreModule;
    }

    @Override
    public final void convert(@NotNull BaseDataBindingHolder<ViewDataBinding> baseViewHolder, MessageBean o) {
        BaseDataBindingHolder<?> holder = (BaseDataBindingHolder<?>) baseViewHolder;
        MessageBean bean = o;
        holder.getDataBinding().setVariable(37, bean);
        holder.getDataBinding().executePendingBindings();
    }

}
