/*
 * Ends a busy state on whichever view model it was built for when RxJava runs it as an Action,
 * with kind choosing both how target is cast and which signal is sent. Kinds 0 to 3 and 8 to 10
 * fire the dismiss-dialog event held in the view model's UC object. Kinds 5, 6, 7 and the default
 * post false to a flag the view model exposes.
 */
package app.subscribe;


import app.util2.DimenUtils;

import welfare.WelfareViewModel;

import android.view.View;

import com.alrera.kalostv.lite.home.HomeDataViewModel;

import app.favorites.FavoriteVideoViewModel;
import app.history2.VideoHistoryViewModel;
import app.home.DiscoverViewModel2;
import app.video.ui.DiscoverViewModel;
import app.video.player.PlayerViewModel;
import topup.PurchaseViewModel;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

public final class DismissAction implements Action {
    /**
     * Any value without its own case, 4 included, falls to the default VideoHistoryViewModel
     * branch.
     */
    public final int kind;

    public final Object target;

    /**
     * Nothing checks that target fits kind, so a mismatched pair fails with ClassCastException
     * only once run is called.
     */
    public DismissAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SubscribeViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            case 1:
                ((SubscribeViewModel2) target).getUC().getDismissDialogEvent().call();
                break;
            case 2:
                // Kind 2 is the only branch that sends two events.
                PurchaseViewModel target2 = (PurchaseViewModel) target;
                target2.getUC().getDismissDialogEvent().call();
                // The dialog is dismissed before closeEvent fires, so the close never leaves a
                // dialog showing.
                // Closes the pay screen (MidPayActivity finishes on this event).
                target2.getCheckBillFailedEvent().call();
                break;
            case 3:
                ((WelfareViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            // Kind 4 (a read-interstitial ad view, ReadInterAdView) is built by no caller and its
            // class exists nowhere in this version.
            case 5:
                ((HomeDataViewModel) target).getRefreshing().postValue(Boolean.FALSE);
                break;
            case 6:
                ((DiscoverViewModel2) target).getEmptyState().postValue(Boolean.FALSE);
                break;
            case 7:
                ((FavoriteVideoViewModel) target).getLoading().postValue(Boolean.FALSE);
                break;
            case 8:
                ((com.alrera.kalostv.base.BaseViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            case 9:
                ((DiscoverViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            case 10:
                ((PlayerViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            default:
                ((VideoHistoryViewModel) target).emptyVisible.postValue(Boolean.FALSE);
                break;
        }
    }
}
