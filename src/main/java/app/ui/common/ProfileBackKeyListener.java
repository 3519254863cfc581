/*
 * Gives the back key to the profile settings fragment's own back handling.
 */
package app.ui.common;

import android.view.KeyEvent;
import android.view.View;

import com.alrera.kalostv.ui.profile.ProfileSettingFragment;

public final class ProfileBackKeyListener implements View.OnKeyListener {
    public final ProfileSettingFragment fragment;

    public ProfileBackKeyListener(ProfileSettingFragment profileSettingFragment) {
        this.fragment = profileSettingFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Back key released
        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            // Other keys and the back key's press fall through to default handling; only the
            // release is consumed, so handleBack runs once per press.
            return false;
        }
        this.fragment.handleBack();
        return true;
    }
}
