/*
 * Adapts an install-state listener to one of two settings fragments. Kind 0 passes each
 * InstallState to SettingFragment.showRestartSnackbar, and any other kind hands it to
 * LiteSettingFragment.onInstallStateUpdated. The fragment passed in must be of the class its kind
 * selects, or the cast throws.
 */
package app.callbacks;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.lite.profile.LiteSettingFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;

public final class FragmentCallback implements InstallStateUpdatedListener {
    public final BaseFragment fragment;
    public final int kind;

    @Override
    public final void onStateUpdate(InstallState result) {
        switch(this.kind) {
            case 0:
                ((SettingFragment) this.fragment).showRestartSnackbar(result);
                break;
            default:
                LiteSettingFragment.onInstallStateUpdated((LiteSettingFragment) this.fragment, result);
        }

    }

    public FragmentCallback(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
