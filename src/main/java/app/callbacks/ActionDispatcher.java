package app.callbacks;

import app.ui.common.PhotoListener;

import PritaTra.WebViewModel;

import app.favorite.FavoriteViewModel;

import app.databinding.NativeAdBinding2;
import app.databinding.HomeMainBinding;

import app.util2.DimenUtils;

import app.subscribe.SubscribeViewModel;

import topup.TopupViewModel;

import welfare.WelfareViewModel;

import android.view.View;

import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;
import com.alrera.kalostv.widget.FacebookNativeAdView;

import app.video.ui.VideoViewModel;

import app.main2.HistoryObserver;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

/**
 * One Action class serves many callbacks. type picks the branch, and target must be the class that
 * branch casts to, or run throws ClassCastException.
 */
public final class ActionDispatcher implements Action {
    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        Object t = this.target;
        switch (this.type) {
            case 0:
                SettingFragment.DialogListener listener = (SettingFragment.DialogListener)t;
                SettingFragment settingFragment = listener.outer;
                int defaultValue = SettingFragment.DEFAULT_VALUE;
                settingFragment.dismissCommonLoadingDialog();
                break;
            case 1:
                ((PhotoListener)t).getUC().getDismissDialogEvent().call();
                break;
            case 2:
                ((WebViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 3:
                ((FavoriteViewModel)t).loadingLiveData2.postValue(false);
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
            case 7:
                // Collapses the native ad. It notifies the callback with true and hides the bottom
                // layout while keeping its space (4 is View.INVISIBLE). It then shrinks the height
                // to 1dp and locks it.
                FacebookNativeAdView binding = (FacebookNativeAdView)t;
                Function1 callBack = binding.callBack;
                if (callBack != null) {
                    callBack.invoke(true);
                }

                NativeAdBinding2 nativeAdBinding = binding.nativeAdBinding;
                if (nativeAdBinding != null) {
                    View bottomLayout = nativeAdBinding.bottomLayout;
                    if (bottomLayout != null) {
                        bottomLayout.setVisibility(4);
                    }
                }
                binding.setAdHeight(DimenUtils.dipToPx(1f));
                binding.isHeightLocked = true;
                break;
            case 8:
                ((VideoViewModel)t).billingReadyLive.postValue(false);
                break;
            case 9:
                ((zenmeRel.ForYouTagViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            case 10:
                ((GraphCallbacks.VideoHistoryViewModel)t).getUC().getDismissDialogEvent().call();
                break;
            // Every type above 10, and any negative type, ends up here and retries with the
            // binding's current retry count.
            default:
                LiteMainContainerFragment fragment = ((HistoryObserver)t).fragment;
                fragment.onRetry(((HomeMainBinding) LiteMainContainerFragment.getBinding(fragment)).retryCount);
        }
    }
}
