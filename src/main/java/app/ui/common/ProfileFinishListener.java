/*
 * Dialog button listener that closes the profile activity whichever button was pressed, since the
 * button index is never read.
 */
package app.ui.common;

import android.content.DialogInterface;

import com.alrera.kalostv.ui.profile.ProfileActivity;

public final class ProfileFinishListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileFinishListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ProfileActivity.defaultCode;
        this.activity.finish();
    }
}
