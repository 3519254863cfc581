package app.ui.common;

import app.util2.DimenUtils;

import app.home.HomeViewModel;
import home.ListCommands;

import app.databinding.CircleProgressBinding;

import app.favorites.FavoriteVideoViewModel;

import app.history2.VideoHistoryViewModel;

import app.favorite.FavoriteViewModel;

import app.subscribe.SubscribeViewModel;

import app.subscribe.SubscribeViewModel2;

import shelf.VideoShelfViewModel;

import app.video.player.PlayerViewModel;

import topup.PurchaseViewModel;

import welfare.WelfareViewModel;

import android.app.Activity;
import android.view.View;

import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.widget.ApplovinNativeAdView;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

/**
 * One Rx Action whose work is picked by type. The target must be the class that case casts to, or
 * run throws ClassCastException.
 */
public final class SwitchAction implements Action {
    public final int type;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Any type outside 0 to 11 falls to the default branch and treats target as a
        // VideoHistoryViewModel.
        switch (this.type) {
            case 0:
                ThirdLoginDialog thirdLoginDialog = (ThirdLoginDialog) this.target;
                Activity activity = thirdLoginDialog.activity;
                // Only a BaseActivity offers dismissLoadingDialog; any other activity, or null, is
                // left as it is.
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    baseActivity.dismissLoadingDialog();
                    return;
                }
                return;
            case 1:
                ((FavoriteViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 2:
                ((SubscribeViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 3:
                ((SubscribeViewModel2) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 4:
                ((PurchaseViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 5:
                ((WelfareViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 6:
                // The callback gets true, the progress ring is hidden, the ad shrinks to one dip
                // and is locked.
                ApplovinNativeAdView applovinNativeAdView = (ApplovinNativeAdView) this.target;
                Function1 function1 = applovinNativeAdView.callBack;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                CircleProgressBinding circleProgressBinding = applovinNativeAdView.binding;
                if (circleProgressBinding != null) {
                    View view = circleProgressBinding.rootLayout;
                    if (view != null) {
                        // 4 is View.INVISIBLE, so the ring stays in the layout and keeps its
                        // space.
                        view.setVisibility(4);
                    }
                }
                // One dip in pixels for this screen's density.
                applovinNativeAdView.adjustAdHeight(DimenUtils.dipToPx(1.0f));
                applovinNativeAdView.isLocked = true;
                return;
            // postValue, not setValue, so cases 7 and 8 may run off the main thread; observers see
            // the change later on the main thread.
            case 7:
                ((ListCommands) this.target).emptyState.postValue(Boolean.FALSE);
                return;
            case 8:
                ((HomeViewModel) this.target).isRefreshing.postValue(Boolean.FALSE);
                return;
            case 9:
                ((FavoriteVideoViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 10:
                ((VideoShelfViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 11:
                ((PlayerViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            default:
                ((VideoHistoryViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
        }
    }
}
