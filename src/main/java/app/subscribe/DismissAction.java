package app.subscribe;

import app.databinding.CircleProgressBinding;

import app.util2.DimenUtils;

import welfare.WelfareViewModel;

import android.view.View;

import com.alrera.kalostv.widget.ReadInterAdView;
import com.alrera.kalostv.lite.home.HomeViewModel;

import app.favorites.FavoriteVideoViewModel;
import app.history2.VideoHistoryViewModel;
import app.home.DiscoverViewModel2;
import app.video.ui.DiscoverViewModel;
import app.video.ui.VideoSubscribeViewModel;
import app.video.player.PlayerViewModel;
import topup.PurchaseViewModel;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

/**
 * Runs when a request or step finishes. Kind selects the target's type, and any kind above 10 is
 * cast to VideoHistoryViewModel.
 */
public final class DismissAction implements Action {
    public final int kind;

    public final Object target;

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
                PurchaseViewModel target2 = (PurchaseViewModel) target;
                target2.getUC().getDismissDialogEvent().call();
                // The dialog is dismissed before closeEvent fires, so the close never leaves a
                // dialog showing.
                target2.closeEvent.call();
                break;
            case 3:
                ((WelfareViewModel) target).getUC().getDismissDialogEvent().call();
                break;
            case 4:
                ReadInterAdView target3 = (ReadInterAdView) target;
                Function1 callback = target3.callback;
                if (callback != null) {
                    // The callback receives TRUE before the progress view is hidden and the margin
                    // changes.
                    callback.invoke(Boolean.TRUE);
                }
                CircleProgressBinding binding = target3.binding;
                if (binding != null) {
                    View view = binding.rootLayout;
                    if (view != null) {
                        // 4 is View.INVISIBLE, which keeps the view's layout space, unlike GONE.
                        view.setVisibility(4);
                    }
                }
                // 1dp is converted to pixels for the current screen density.
                target3.setBottomMargin(DimenUtils.dipToPx(1.0f));
                // shown is set only after the view updates are done.
                target3.shown = true;
                break;
            case 5:
                ((HomeViewModel) target).refreshing.postValue(Boolean.FALSE);
                break;
            case 6:
                ((DiscoverViewModel2) target).emptyState.postValue(Boolean.FALSE);
                break;
            case 7:
                ((FavoriteVideoViewModel) target).loading.postValue(Boolean.FALSE);
                break;
            case 8:
                ((VideoSubscribeViewModel) target).getUC().getDismissDialogEvent().call();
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
