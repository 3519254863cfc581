package app.callbacks;

import app.result.ResultCallback;
import app.result.ResultData;

import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.lite.profile.LiteSettingFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;

public final class FragmentCallback implements ResultCallback {
    public final BaseFragment fragment;
    public final int kind;

    @Override
    public final void onResult(ResultData result) {
        // Kind 0 targets SettingFragment, and any other kind targets LiteSettingFragment. The
        // stored fragment must match, or the cast throws.
        switch(this.kind) {
            case 0:
                SettingFragment.showRestartSnackbar((SettingFragment)this.fragment, result);
                break;
            default:
                LiteSettingFragment.showRestartSnackbar((LiteSettingFragment)this.fragment, result);
        }

    }

    public FragmentCallback(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
