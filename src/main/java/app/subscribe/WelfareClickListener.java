/*
 * Handles taps for a subscription row's cancel button, the welfare center's check-in item and the
 * speed popups of both players, with the branch chosen by kind. Check-in has four outcomes. A user
 * id of 0 reloads the welfare list. An isSign other than 1 shows a loading dialog and calls the
 * check-in API. An isIncentiveAd of 1 does nothing. Otherwise a rewarded ad is shown if it is
 * ready, and a failure toast appears if it is not.
 */
package app.subscribe;

import app.databinding.UserSubscribeItemBinding;

import app.util2.CustomToast;
import app.util2.DisplayTextUtils;

import welfare.WelfareViewModel;

import android.view.View;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.pojo.CheckinBean;
import com.alrera.kalostv.pojo.RewardAdScene;
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.UserSubscribeInfoBean;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import app.episodes.EpisodeViewModel;
import app.video.player.PlayerViewModel;
import ad.strategy.AdStrategy2;
import app.callbacks.ActionDispatcher;
import app.ui.common.ViewModelHttpObserver;
import analytics.PagePathTracker;

/**
 * A shared click listener. Kind decides how target and payload are cast, and any kind above 4 is
 * handled as the lite player's SpeedPopupWindow.
 */
public final class WelfareClickListener implements View.OnClickListener {

    /**
     * Only 0, 1 and 4 have their own cases. 2, 3 and every other value take the default branch,
     * which sets the lite player's speed to 2.0.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public WelfareClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        UnlockEpisodesAdBean bean;
        switch (this.kind) {
            case 0:
                // Works like the cancel branch in ItemClickHandler, except that this row binds
                // UserSubscribeItemBinding, whose field is subscribeInfo.
                UserSubscribeInfoBean userSubscribeInfoBean = ((UserSubscribeItemBinding) ((BaseDataBindingHolder) this.payload).getDataBinding()).subscribeInfo;
                ((SubscribeManageAdapter) this.target).handleCancelClick(userSubscribeInfoBean);
                return;
            case 1:
                WelfareCenterFragment.CheckinClickListener checkinClickListener = (WelfareCenterFragment.CheckinClickListener) this.target;
                // The id test comes first. With an id of 0 no request is sent, and the fragment's
                // welfare list is reloaded instead.
                if (UserManager.INSTANCE.getUser().getId() == 0) {
                    WelfareCenterFragment.reloadWelfareList(checkinClickListener.fragment);
                    return;
                }
                CheckinBean checkinBean = (CheckinBean) this.payload;
                if (checkinBean.getIsSign() != 1) {
                    WelfareViewModel viewModel = WelfareCenterFragment.getWelfareViewModel(checkinClickListener.fragment);
                    // The dialog is shown before subscribing. doOnTerminate runs ActionDispatcher
                    // kind 6 on completion or on error, and ViewModelHttpObserver kind 2 receives
                    // the response.
                    viewModel.getUC().getShowDialogEvent().call();
                    ApiServices.getInstance().checkin().doOnTerminate(new ActionDispatcher(viewModel, 6)).subscribe(new ViewModelHttpObserver(viewModel, 2));
                    return;
                } else if (checkinBean.isIncentiveAd == 1) {
                    return;
                } else {
                    AdStrategy2 adStrategy = AdStrategy2.INSTANCE;
                    // The same ad unit id and the welfare_reward key go to both isReady and
                    // showUnlockAd. The bean's placement, sign_reward, is a separate value.
                    if (AdStrategy2.isReady("YOUR_AD_UNIT_ID", "welfare_reward")) {
                        bean = new UnlockEpisodesAdBean();
                        bean.setCurrentPage(PagePathTracker.pageNameOf(WelfareCenterFragment.class));
                        bean.setAdModId("YOUR_AD_UNIT_ID");
                        bean.setPlacement("sign_reward");
                        bean.setScene(RewardAdScene.SignSuccess);
                        AdStrategy2.showUnlockAd(WelfareCenterFragment.getActivity(checkinClickListener.fragment), "YOUR_AD_UNIT_ID", "welfare_reward", bean);
                        return;
                    }
                    // Reached when no ad is ready. A toast shows the ad_failed_to_load text and
                    // nothing is retried.
                    CustomToast toast = new CustomToast(0);
                    toast.showMessage(DisplayTextUtils.getString(R.string.ad_failed_to_load));
                    toast.show();
                    return;
                }
            case 4:
                ((app.video.ui.SpeedPopupWindow) this.target).updateSpeed((PlayerViewModel) this.payload, Float.valueOf(1.0f));
                return;
            default:
                ((liteplayer.SpeedPopupWindow) this.target).updateSpeed((EpisodeViewModel) this.payload, Float.valueOf(2.0f));
                return;
        }
    }
}
