/*
 * Handles a tap on a settings row's notification toggle when the toggle reads unchecked, guiding
 * the user to turn notifications on. On Android 13 and newer it asks for POST_NOTIFICATIONS
 * through the fragment's permission launcher when that permission is not granted. On older
 * versions it opens notification settings through the fragment's settings launcher. Each branch
 * logs which prompt was shown, tagged with SettingFragment.
 */
package com.alrera.kalostv.ui.settings;

import app.update.AdLoadCallback;

import app.databinding.SettingItemBinding;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.alrera.kalostv.utils.AppUtils;

import analytics.EventLogger;

import androidx.core.content.ContextCompat;

public final class NotificationSwitchClickListener implements View.OnClickListener {

   public final SettingFragment.SettingOptionAdapter parent;
   public final BaseDataBindingHolder holder;

   public NotificationSwitchClickListener(SettingFragment.SettingOptionAdapter parent, BaseDataBindingHolder holder) {
      this.parent = parent;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      // A toggle that already reads checked makes the click do nothing.
      if (!((SettingItemBinding) this.holder.getDataBinding()).toggle.isChecked()) {
         SettingFragment fragment = this.parent.fragment;
         int sdk = Build.VERSION.SDK_INT;
         if (sdk >= 33) {
            // Android 13+ needs the runtime notification permission first.
            if (ContextCompat.checkSelfPermission(fragment.requireActivity(),
                    "android.permission.POST_NOTIFICATIONS") != 0) {
               // Reached only when the check result is not 0, which is PERMISSION_GRANTED; if the
               // permission is already held, the click ends with no further action.
               fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
               EventLogger.logNotifySystemPopup(SettingFragment.class);
               return;
            }
         } else {
            ActivityResultLauncher<Intent> launcher = fragment.notificationSettingLauncher;
            AdLoadCallback.preload();
            String packageName = AppUtils.getApp().getApplicationContext().getPackageName();
            int uid = AppUtils.getApp().getApplicationInfo().uid;
            try {
               Intent intent = new Intent();
               // From API 26 the intent targets this app's own notification page by package name,
               // and the channel ID extra carries the app uid. Earlier versions open the general
               // settings screen.
               if (sdk >= 26) {
                  intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                  intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
                  intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
               } else {
                  intent.setAction("android.settings.SETTINGS");
               }
               launcher.launch(intent);
            } catch (Exception e) {
               // If building or launching the specific intent throws, the general settings screen
               // opens instead.
               launcher.launch(new Intent("android.settings.SETTINGS"));
            }
            EventLogger.logNotifySettingPopup(SettingFragment.class);
         }
      }
   }
}
