/*
 * Handles the back key for the exit recommendation dialog: on release it reports a cancel event
 * with module id 6, notifies the owner's listener if one is set, and dismisses the owner.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import analytics.EventLogger;

import java.util.HashMap;

/**
 * 取消按钮按键监听器
 * 处理退出推荐对话框的取消操作并上报事件
 */
public final class CancelKeyListener implements DialogInterface.OnKeyListener {
    public final ExitRecommendDialog owner;

    /**
     * 构造方法
     * @param recommendDialog 退出推荐对话框
     */
    public CancelKeyListener(ExitRecommendDialog recommendDialog) {
        this.owner = recommendDialog;
    }

    /**
     * 按键事件回调
     * @return 始终返回 false，不消费事件
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_UP passes, so one press runs this block once rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            owner.setAdPlaying(true);
            HashMap map = new HashMap();
            map.put("module_recommend_id", 6);
            EventLogger.logEventWithOptions("click_cancel", null, map, "recommend", null);
            if (owner.listener != null) {
                owner.listener.onCancel();
            }
            owner.dismissAllowingStateLoss();
        }
        // False leaves the event to default handling even after the dialog has been dismissed
        // here.
        return false;
    }
}
