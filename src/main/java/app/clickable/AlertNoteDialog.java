/*
 * Shows a one-button notice dialog whose title, text, button label and cancelability come from its
 * arguments Bundle, as filled by DialogHelper.showNoteDialog. initViews reads the Bundle after the
 * base class has inflated the binding. The button click goes to listener, or dismisses the dialog
 * when listener is null. onAttach also keeps the host context in host when it implements NoteHost.
 */
package app.clickable;

import app.databinding.BaseTextBinding;

import app.util2.DebouncedClickListener;
import app.util2.DisplayTextUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrera.kalostv.R;

/**
 * 统一提示弹框，带一个中间按钮
 */
public class AlertNoteDialog extends BaseDialogFragment<BaseTextBinding> {

    @Override
    public final void initViews() {
        // With no arguments Bundle every view keeps its layout defaults and no click handler is
        // set.
        Bundle arguments = getArguments();
        if (null != arguments) {
            // 弹框标题
            String title = arguments.getString("title");
            // 弹框内容
            String content = arguments.getString("content");
            // 中间按钮
            String centerText = arguments.getString("center");
            // 是否可取消
            setCancelable(arguments.getBoolean("cancelable", true));

            if (!DisplayTextUtils.isEmpty(title)) {
                binding.tagView.setText(title);
            }

            if (!DisplayTextUtils.isEmpty(content)) {
                binding.subtitleView.setText(content);
            } else {
                // Missing content removes the text view from the layout, while a missing button
                // label below only hides the button and keeps its space.
                binding.subtitleView.setVisibility(View.GONE);
            }

            if (!DisplayTextUtils.isEmpty(centerText)) {
                binding.titleView.setVisibility(View.VISIBLE);
                binding.titleView.setText(centerText);
                binding.titleView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A listener takes over the click entirely; this code does not dismiss the
                        // dialog for it.
                        if (null != listener) {
                            listener.onAction(AlertNoteDialog.this);
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }
                });
            } else {
                binding.titleView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_alert_note;
    }

    /**
     * 中间按钮点击事件监听器
     */
    public ActionListener listener;

    public interface ActionListener {
        void onAction(AlertNoteDialog dialog);
    }

    // ---- Host 注入 ----

    /**
     * 宿主 Activity 可实现的标记接口。
     */
    public interface NoteHost {}

    public final boolean attachHost = true;

    public NoteHost host;

    @Override
    public final void onAttach(@NonNull Context context) {

        super.onAttach(context);
        if (context instanceof NoteHost && attachHost) {
            host = (NoteHost) context;
        }
    }
}
