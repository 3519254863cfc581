/*
 * Consumes the back key on both down and up events so it cannot close the dialog, and returns
 * false for every other key.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器（拦截返回键）
 * 用于禁止返回键关闭对话框
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    /**
     * 按键事件回调
     * @return true: 消费返回键事件 false: 不处理
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}
