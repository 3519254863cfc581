/*
 * Packs several completion callbacks into one RxJava Action. The constructor stores a target
 * object and an integer type, and run() switches on that type to cast the target to the matching
 * class and fire it. Most cases call a dismiss-dialog event or post false to a LiveData. The type
 * chosen at construction must match the target's class, or the cast in run() throws
 * ClassCastException.
 */
package app.callbacks;

import app.ui.common.ProfileViewModel;

import PritaTra.WebViewModel;

import app.favorite.FavoriteViewModel;

import app.databinding.HomeMainBinding;


import app.subscribe.SubscribeViewModel;

import topup.TopupViewModel;

import welfare.WelfareViewModel;


import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;

import app.video.ui.VideoHistoryViewModel;

import app.main2.HistoryObserver;

import io.reactivex.rxjava3.functions.Action;


public final class ActionDispatcher implements Action {
    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        Object t = this.target;
        // There is no case 7, so type 7, any type above 10 and any negative type all fall to
        // default, which expects a HistoryObserver target.
        switch (this.type) {
            case 0:
                SettingFragment settingFragment = (SettingFragment)t;
                settingFragment.dismissCommonLoadingDialog();
                break;
            case 1:
                ((ProfileViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 2:
                ((WebViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 3:
                ((FavoriteViewModel)t).getLoadingLiveData2().postValue(false);
                break;
            case 4:
                ((SubscribeViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 5:
                ((TopupViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 6:
                ((WelfareViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 8:
                ((VideoHistoryViewModel)t).getBillingReadyLive().postValue(false);
                break;
            case 9:
                ((zenmeRel.ForYouTagViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 10:
                ((app.history2.VideoHistoryViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            default:
                // Takes the fragment held by the HistoryObserver and hides its overlay, passing
                // the root view of that fragment's main binding.
                LiteMainContainerFragment fragment = ((HistoryObserver)t).fragment;
                fragment.hideOverlay(((HomeMainBinding) LiteMainContainerFragment.bindingForMain(fragment)).root);
        }
    }
}
