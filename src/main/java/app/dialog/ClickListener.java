/*
 * One click listener class shared by several screens: type decides how target and argument are
 * cast and used, covering opening a recommended video, triggering an action string, cancelling a
 * subscription item and resetting playback speed.
 */
package app.dialog;

import android.view.View;

import command.ActionTrigger;
import app.databinding.UserSubscribeItemBinding;
import liteplayer.SpeedPopupWindow;
import app.episodes.EpisodeViewModel;
import app.subscribe.SubscribeManageAdapter;
import app.video.player.SharedTransitionState;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;

/**
 * 通用点击事件监听器
 * 根据类型区分不同点击处理逻辑
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * 构造方法
     * @param type 点击处理类型
     * @param target 目标对象
     * @param argument 参数对象
     */
    public ClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * 点击事件回调，根据类型分发处理
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            // Stores the current page's card view, or null when there is no holder, as the shared
            // transition cover before openVideo is called.
            case 0:
                ExitRecommendDialog dialog = (ExitRecommendDialog) target;
                ExitRecommendDialog.PageAdapter.PageViewHolder viewHolder = dialog.getCurrentHolder();
                SharedTransitionState.INSTANCE.setCoverView(viewHolder != null ? viewHolder.getCardView() : null);
                dialog.openVideo((DiscoverBean) argument);
                return;
            case 1:
                ActionTrigger actionTrigger = (ActionTrigger) target;
                actionTrigger.trigger((String) argument);
                return;
            case 2:
                // Here argument is the item's view holder, not a bean; the subscription info is
                // read from its binding at click time, so it is whatever item the holder shows
                // then.
                BaseDataBindingHolder dataBinding = (BaseDataBindingHolder) argument;
                UserSubscribeItemBinding subscribeItemBinding = (UserSubscribeItemBinding) dataBinding.getDataBinding();
                UserSubscribeInfoBean infoBean = subscribeItemBinding.subscribeInfo;
                ((SubscribeManageAdapter) target).handleCancelClick(infoBean);
                return;
            // Any type other than 0, 1 or 2 lands here and sets the speed to 1.0 for the given
            // episode model.
            default:
                ((SpeedPopupWindow) target).updateSpeed((EpisodeViewModel) argument, Float.valueOf(1.0f));
        }
    }
}
