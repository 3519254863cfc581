/*
 * RxJava Action that holds one target and a kind fixed at construction. run casts the target to
 * the type that kind expects, so a mismatched pair fails with ClassCastException. Kinds 0, 1, 2, 4
 * and 5 fire a view model's dismiss-dialog event, kind 3 clears a refreshing flag, kind 6
 * refreshes a fragment's info layout, and any other kind finishes the splash loading.
 */
package account.viewmodel;

import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;

import app.databinding.HistoryTabsBinding;
import app.home.HomeViewModel;
import app.main.VideoHistoryObserver;
import app.video.player.PlayerViewModel;
import app.video.player.EpisodeViewModel;

import io.reactivex.rxjava3.functions.Action;

// Completion action that dispatches to the target selected by kind.
public final class SwitchingAction implements Action {
    public final Object target;
    public final int kind;

    public SwitchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AccountViewModel)target).getUC().getDismissDialogEvent().call();
                break;
            case 1:
            case 2:
                // ThirdLoginViewModel (1) and DiscoverViewModel2 (2).
                ((BaseViewModel)target).getUC().getDismissDialogEvent().call();
                break;
            // postValue is used so the flag can be cleared from a background completion thread.
            case 3:
                ((HomeViewModel)target).isRefreshing().postValue(Boolean.FALSE);
                break;
            case 4:
                ((EpisodeViewModel)target).getUC().getDismissDialogEvent().call();
                break;
            case 5:
                ((PlayerViewModel)target).getUC().getDismissDialogEvent().call();
                break;
            case 6:
                // The target here is the observer, and the fragment it holds supplies the binding
                // whose info layout is refreshed.
                MainContainerFragment fragment = ((VideoHistoryObserver)target).fragment;
                // The continue-watching countdown ended: the bar is hidden; the binding is used
                // without a null check.
                fragment.refreshContent(((HistoryTabsBinding)MainContainerFragment.accessBinding(fragment)).infoLayout);
                break;
            default:
                ((SplashViewModel)target).finishLoading();
                break;
        }
    }
}
