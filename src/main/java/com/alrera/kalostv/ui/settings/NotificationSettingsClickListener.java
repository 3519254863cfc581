/*
 * Reacts to a tap on a settings row by opening a system settings screen through the launcher owned
 * by the adapter's SettingFragment. On Android 8.0 (O) and later, the intent targets this app's
 * notification settings page and carries the package name and uid. Earlier versions get the
 * general settings screen. If any exception is thrown while building or launching the first
 * intent, the general settings screen is launched instead.
 */
package com.alrera.kalostv.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.utils.AppHolder;

import databinding.ItemSettingBinding;

import helper.AppContextChecker;

/**
 * Opens the system notification settings of the app while the item's switch is off.
 */
public final class NotificationSettingsClickListener implements View.OnClickListener {

    /**
     * Gives access to the SettingFragment's result launcher, which both the main intent and the
     * fallback intent go through.
     */
    public final SettingFragment.SettingItemAdapter host;
    public final BaseDataBindingHolder holder;

    public NotificationSettingsClickListener(SettingFragment.SettingItemAdapter host, BaseDataBindingHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The switch state is read from the row's binding at click time, and a checked switch
        // makes the tap do nothing.
        if (((ItemSettingBinding) holder.getDataBinding()).switchButton.isChecked()) return;
        ActivityResultLauncher<android.content.Intent> lunch = host.settingFragment.launcher;
        AppContextChecker.check();
        Context applicationContext = AppHolder.getApp().getApplicationContext();
        String packageName = applicationContext.getPackageName();
        int uid = AppHolder.getApp().getApplicationInfo().uid;
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra("app_uid", uid);
            } else {
                intent.setAction(Settings.ACTION_SETTINGS);
            }
            lunch.launch(intent);
        } catch (Exception e) {
            android.content.Intent intent = new android.content.Intent(Settings.ACTION_SETTINGS);
            lunch.launch(intent);
        }
    }
}
