/*
 * Backs a dialog that uses layout dialog_message_clean. initViews binds a CleanAction into its
 * data binding, and the host can store a MessageCleanListener through setCleanListener.
 * onCreateDialog makes the dialog close on an outside touch and gives its window the same
 * animation style that getAnimationStyle reports.
 */
package app.notification;

import app.clickable.BaseDialogFragment;
import app.databinding.ItemCardBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.message.MessageCenterFragment;

public class MessageCleanDialog extends BaseDialogFragment<ItemCardBinding> {

    /**
     * Puts a new CleanAction into binding variable slot 55, so the layout can reach this dialog
     * through the action's dialog field.
     */
    @Override
    public final void initViews() {binding.setVariable(55, new CleanAction());
    }

    /**
     * Inner (non-static) class, so each instance captures the enclosing dialog.
     */
    public final class CleanAction {
        /** The dialog this click handler belongs to (its binding dismisses it). */
        public final MessageCleanDialog dialog = MessageCleanDialog.this;
    }

    /**
     * Public and filled in only through setCleanListener; it stays null until the host calls it.
     */
    public MessageCenterFragment.MessageCleanListener cleanListener;

    public final void setCleanListener(MessageCenterFragment.MessageCleanListener listener) {
        this.cleanListener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_message_clean;
    }

    @Override
    public final int getAnimationStyle() {
        return R.style.dialog_anim_big_left;
    }

    @Override
    public final void processLogic() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, so the animation is set only when a window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_anim_big_left);
        }
        return dialog;
    }
}
