package app.clickable;

import app.databinding.DialogAlertBindingBase;
import app.util2.DebouncedClickListener;
import app.util2.DisplayTextUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrera.kalostv.R;

/**
 * 统一确认弹框：标题、内容、左侧（取消）与右侧（确认）按钮。DialogHelper.showConfirmDialog puts the
 * texts under "title", "content", "left" and "right"; a missing text hides its view.
 */
public class AlertDialog extends BaseDialogFragment<DialogAlertBindingBase> {

    /**
     * 按钮点击事件监听器。With a listener the dialog stays open and the listener must dismiss it.
     */
    public interface AlertDialogListener {
        void onConfirm(AlertDialog dialog);

        void onCancel(AlertDialog dialog);
    }

    public AlertDialogListener listener;

    /** DialogHelper sets it to false: the dialog takes no host from the activity. */
    public boolean attachHost = true;

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        showText(binding.quinaryText, arguments.getString("title"));
        showText(binding.secondaryText, arguments.getString("content"));
        showText(binding.tertiaryText, arguments.getString("left"));
        showText(binding.quaternaryText, arguments.getString("right"));
        binding.tertiaryText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (null != listener) {
                    listener.onCancel(AlertDialog.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        binding.quaternaryText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (null != listener) {
                    listener.onConfirm(AlertDialog.this);
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private static void showText(TextView view, String text) {
        if (DisplayTextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_alert;
    }
}
