/*
 * Runs one of several fixed completion steps as an RxJava Action, picked by type and applied to
 * the object given at construction. Most cases fire the dismiss-dialog event of a view model's UI
 * events. Case 0 closes the loading dialog of the login dialog's activity, and cases 7 and 8 clear
 * an empty-state or refreshing flag. The target must be of the class its type expects, or the cast
 * throws ClassCastException.
 */
package app.ui.common;

import app.util2.DimenUtils;

import app.home.HomeViewModel;
import app.home.DiscoverViewModel2;


import app.favorites.FavoriteVideoViewModel;

import app.history2.VideoHistoryViewModel;

import app.favorite.FavoriteViewModel;

import app.subscribe.SubscribeViewModel;

import app.subscribe.SubscribeViewModel2;



import app.video.player.PlayerViewModel;

import topup.PurchaseViewModel;

import welfare.WelfareViewModel;

import android.app.Activity;
import android.view.View;

import com.alrera.kalostv.base.BaseActivity;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

public final class SwitchAction implements Action {
    public final int type;
    /**
     * The object the chosen case acts on; its expected class depends on type.
     */
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Each case returns at once, so exactly one step runs per call and nothing falls through.
        switch (this.type) {
            case 0:
                ThirdLoginDialog thirdLoginDialog = (ThirdLoginDialog) this.target;
                Activity activity = thirdLoginDialog.activity;
                // If the activity is null or not a BaseActivity, nothing is dismissed and the
                // action simply returns.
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
            // Case 6 (the AppLovin native ad view's countdown end) is built by nothing and reaches
            // the view's private members: left out.
            // postValue, not setValue, so cases 7 and 8 may run off the main thread; observers see
            // the change later on the main thread.
            case 7:
                ((DiscoverViewModel2) this.target).getEmptyState().postValue(Boolean.FALSE);
                return;
            case 8:
                ((HomeViewModel) this.target).isRefreshing().postValue(Boolean.FALSE);
                return;
            case 9:
                ((FavoriteVideoViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            // The fully qualified name is needed because the imported VideoHistoryViewModel is a
            // different class, the one the default case uses.
            case 10:
                ((app.video.ui.VideoHistoryViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            case 11:
                ((PlayerViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
            // Any type not listed above, such as 12 or -1, lands here and casts target to the
            // imported VideoHistoryViewModel.
            default:
                ((VideoHistoryViewModel) this.target).getUC().getDismissDialogEvent().call();
                return;
        }
    }
}
