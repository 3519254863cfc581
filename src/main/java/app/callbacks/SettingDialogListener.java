/*
 * Handles an AlertDialog's two buttons for a SettingFragment. Both buttons dismiss the dialog, and
 * only confirm then opens the delete-account dialog once the first dialog is gone.
 */
package app.callbacks;

import app.clickable.AlertDialog;

import com.alrera.kalostv.ui.settings.SettingFragment;

public final class SettingDialogListener implements AlertDialog.AlertDialogListener {
    public final SettingFragment fragment;

    @Override
    public void onConfirm(AlertDialog alertDialog) {
        alertDialog.dismiss();
        this.fragment.showDeleteAccountDialog();
    }

    @Override
    public void onCancel(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    public SettingDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
