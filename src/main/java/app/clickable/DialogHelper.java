/*
 * Builds the argument Bundle for the shared confirm and note dialogs, attaches the caller's
 * listener and shows the dialog on the caller Activity's support FragmentManager under tag.
 * Strings that DisplayTextUtils.isEmpty rejects are left out of the Bundle, so the dialog sees the
 * key as absent rather than empty.
 */
package app.clickable;

import app.util2.DisplayTextUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 弹窗助手
 */
public final class DialogHelper {
    /**
     * 展示确认弹窗
     *
     * @param fragment 上下文
     * @param title    标题
     * @param content  内容
     * @param leftText 左侧按钮
     * @param rightText 右侧按钮
     * @param tag      弹窗tag
     */
    public static void showConfirmDialog(Context fragment,
                                         String title, String content, String leftText, String rightText,
                                         final String tag, AlertDialog.AlertDialogListener listener) {
        Bundle arguments = new Bundle();
        if (!DisplayTextUtils.isEmpty(title)) {
            arguments.putString("title", title);
        }
        if (!DisplayTextUtils.isEmpty(leftText)) {
            arguments.putString("left", leftText);
        }
        if (!DisplayTextUtils.isEmpty(rightText)) {
            arguments.putString("right", rightText);
        }
        if (!DisplayTextUtils.isEmpty(content)) {
            arguments.putString("content", content);
        }
        final AlertDialog alertDialog = new AlertDialog();
        alertDialog.setArguments(arguments);
        alertDialog.listener = listener;
        alertDialog.attachHost = false; // 不从宿主 Activity 获取 Host
        // The context must be an AppCompatActivity; the cast throws ClassCastException for any
        // other context, including a plain application context.
        alertDialog.show(((AppCompatActivity) fragment).getSupportFragmentManager(), tag);
    }

    /**
     * 展示提示弹窗
     *
     * @param fragment 上下文
     * @param title    标题
     * @param content  内容
     * @param centerText 中间按钮
     * @param tag      弹窗tag
     */
    public static void showNoteDialog(Activity fragment, String title, String content,
                                      String centerText, String tag, AlertNoteDialog.ActionListener listener) {
        // No cancelable key is written, so AlertNoteDialog falls back to its default of true, and
        // Back or an outside touch can close it.
        Bundle arguments = new Bundle();
        if (!DisplayTextUtils.isEmpty(title)) {
            arguments.putString("title", title);
        }
        if (!DisplayTextUtils.isEmpty(centerText)) {
            arguments.putString("center", centerText);
        }
        if (!DisplayTextUtils.isEmpty(content)) {
            arguments.putString("content", content);
        }
        AlertNoteDialog alertNoteDialog = new AlertNoteDialog();
        alertNoteDialog.setArguments(arguments);
        alertNoteDialog.listener = listener;
        // A repeat call with a tag already in the FragmentManager returns without showing a second
        // dialog, because BaseDialogFragment.show checks the tag first.
        alertNoteDialog.show(((AppCompatActivity) fragment).getSupportFragmentManager(), tag);
    }
}
