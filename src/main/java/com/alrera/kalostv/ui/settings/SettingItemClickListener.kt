/*
 * Routes taps on the settings list by the string resource id held as each option's title. It can
 * clear the external cache behind a confirm dialog, navigate to the language or theme screens, or
 * open the user agreement or privacy policy in WebViewActivity. It also shows the consent privacy
 * options form or opens the logout, subtitle or delete-account dialogs. The tapped item is read
 * from the adapter given to the constructor, not from the adapter argument, and must be an
 * OptionBean. After clearing, the cache size is measured again and written into that option's tip.
 */
package com.alrera.kalostv.ui.settings

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.lifecycle.Lifecycle
import analytics.EventLogger
import app.callbacks.SettingDialogListener
import app.callbacks.SettingsViewModel
import app.callbacks.LanguageDialogFragment
import analytics2.ConsentManager
import app.clickable.AlertDialog
import app.clickable.DialogHelper
import analytics3.AnalyticsEvents
import app.util2.CountUtils
import app.util2.LocaleUtils
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import java.util.HashMap
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class SettingItemClickListener(val holder: SettingFragment.SettingOptionAdapter) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val optionBean = holder.data[position] as OptionBean
        val res = optionBean.title
        val fragment = holder.fragment
        // Titles are resource ids, so each branch compares ints and the first match wins.
        if (R.string.setting_clear_cache == res) {
            //清理缓存逻辑
            DialogHelper.showConfirmDialog(
                holder.context,
                fragment.getString(R.string.setting_clear_cache),
                fragment.getString(R.string.confirm_clear_cache),
                fragment.getString(R.string.system_cancel),
                fragment.getString(R.string.confirm_clear_cache_ok),
                "clearCache",
                object : AlertDialog.AlertDialogListener {
                    override fun onConfirm(dialog: AlertDialog) {
                        // The try is used as an expression: its value is the lifecycle check on
                        // its last line, taken only after the dialog is dismissed and deletion has
                        // run.
                        val isStarted = try {
                            dialog.dismiss()
                            // 检查SD卡状态
                            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                                // 获取外部缓存目录
                                val cacheDir = AppUtils.getApp().externalCacheDir

                                // 检查路径是否有效
                                if (cacheDir != null &&
                                    cacheDir.exists() && cacheDir.isDirectory
                                ) {
                                    // 遍历删除缓存文件
                                    val files = cacheDir.listFiles()
                                    // An entry that fails is skipped and the rest are still
                                    // deleted; the refreshed size reflects what is left.
                                    if (files != null && files.isNotEmpty()) {
                                        for (file in files) {
                                            // A plain file fails when delete returns false and a
                                            // directory when deleteRecursively returns false; an
                                            // entry that is neither never counts as failed.
                                            val failed = if (file.isFile) !file.delete()
                                            else file.isDirectory && !file.deleteRecursively()

                                            if (failed) {
                                                continue
                                            }
                                        }
                                    }
                                }
                            }

                            // The success toast is shown only while the fragment is at least
                            // STARTED.
                            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                        } catch (e: Exception) {
                            // Any exception from dismissing or deleting ends the confirm handler
                            // here, so no toast, size refresh or analytics event follows.
                            return
                        }
                        try {
                            if (isStarted) {
                                ToastUtils.showToast(
                                    fragment.getString(R.string.cache_clear_success),
                                    Toast.LENGTH_LONG
                                )
                            }
                            // The size is read from the app again instead of being set to zero,
                            // then formatted for display as the tip.
                            val l = SettingsViewModel.getCacheSize(AppUtils.getApp())
                            val cacheSize = SettingsViewModel.formatSize(l)
                            optionBean.tip = cacheSize
                            val binding = fragment.binding
                            // If binding is null, the thrown exception is swallowed by the empty
                            // catch below and the alert_confirm event is not logged.
                            binding!!.channelAdapter.notifyItemChanged(4)
                            AnalyticsEvents.logCustomAction("alert_confirm")
                        } catch (e: Exception) {
                        }
                    }

                    override fun onCancel(dialog: AlertDialog) {
                        dialog.dismiss()
                        // Cancel only dismisses the dialog and logs the event; no files are
                        // touched.
                        AnalyticsEvents.logCustomAction("alert_cancel")
                    }
                })
            // The popup event is logged as soon as the dialog is shown, before the user confirms
            // or cancels.
            EventLogger.logPopup(SettingFragment::class.java)
        }
        else if (R.string.setting_language_setting == optionBean.title) {
            //语言选择
            val confirmData = HashMap<String?, Any?>()
            // An empty parameter map is passed along with the source and target fragment classes.
            fragment.navigateSafely(
                R.id.action_setting2language,
                SettingFragment::class.java,
                LanguageFragment::class.java, confirmData
            )
            // Clears the flag named store_dot_setting_language once the language screen has been
            // requested.
            CountUtils.clearFlag("store_dot_setting_language")
        }
        else if (R.string.about_us_user_agreement == optionBean.title) {
            //跳转WebView
            val userAgreement = ApiHosts.getHost() + "/user_agreement" +
                    "?app-language=" + LocaleUtils.getLanguageCode()
            // The same URL goes into the url extra for the page and into the web_url analytics
            // parameter. With a language code of en, it is the host followed by
            // /user_agreement?app-language=en.
            val i = Intent(fragment.requireActivity(), WebViewActivity::class.java)
            i.putExtra("url", userAgreement)
            i.putExtra("need_change_background", true)
            val params = HashMap<String?, Any?>()
            params["web_url"] = userAgreement
            fragment.startActivity(
                i,
                WebViewActivity::class.java,
                params
            )
        }
        else if (R.string.lable_theme == optionBean.title) {
                //主题选择
                val confirmData = HashMap<String?, Any?>()
                fragment.navigateSafely(
                    R.id.action_profile2theme,
                    SettingFragment::class.java,
                    ThemeFragment::class.java, confirmData
                )
                EventLogger.logEventWithParams("theme_click", HashMap<String, Any?>())

        }
        else if (R.string.about_us_privacy_policy == optionBean.title) {
            //跳转WebView
            val privacyPolicy = ApiHosts.getHost() + "/privacy_policy" +
                    "?app-language=" + LocaleUtils.getLanguageCode()
            // Built like the user agreement intent with only the path changed; the extras are put
            // in the opposite order, which does not change the intent's contents.
            val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
            intent.putExtra("need_change_background", true)
            intent.putExtra("url", privacyPolicy)
            val params = HashMap<String?, Any?>()
            params["web_url"] = privacyPolicy
            fragment.startActivity(
                intent,
                WebViewActivity::class.java,
                params
            )
        }
        else if (R.string.privacy_option == optionBean.title) {
            // requireActivity throws if the fragment is not attached, before any form is shown.
            val activity = fragment.requireActivity()
            ConsentManager.getInstance(activity)
            val onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener =
                object : ConsentForm.OnConsentFormDismissedListener {
                    override fun onConsentFormDismissed(@Nullable formError: FormError?) {
                        // The status bar is handled on every dismissal; the error message is
                        // toasted only when the form reports an error.
                        fragment.handleStatusBar()
                        if (formError != null) {
                            val message = formError.message
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            // The form is shown over the activity, and the listener above runs when it is
            // dismissed.
            UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
        }
        
        else if (R.string.setting_log_out == optionBean.title) {
            fragment.showLogoutDialog()
        }
        else if (R.string.setting_subtitle == optionBean.title) {
            val orientDialog = LanguageDialogFragment()
            // A new dialog is created on each tap and shown in the child fragment manager under
            // the tag subtitle_window.
            orientDialog.show(fragment.getChildFragmentManager(), "subtitle_window")
        }
        else if (R.string.settings_delete_user == optionBean.title) {
            // The value may be null; only an exact TRUE counts as a subscription, so null and
            // false both go straight to the delete-account dialog.
            val hasSub = fragment.sharedViewModel.hasSubscriptionEvent.value
            if (java.lang.Boolean.TRUE == hasSub) {
                //有订阅
                DialogHelper.showConfirmDialog(
                    fragment.getContext(), fragment.getString(R.string.warning_title),
                    fragment.getString(R.string.str_content_have_a_subscription),
                    fragment.getString(R.string.system_cancel),
                    fragment.getString(R.string.str_continue),
                    "delete_account_sub", SettingDialogListener(fragment)
                )
            }
            else  //无订阅，直接删除账号
                fragment.showDeleteAccountDialog()
        } else if (R.string.ad_test_debugger == optionBean.title ||
            R.string.setting_test_mode == optionBean.title) {
            // Taps on the ad debugger and test-mode rows do nothing here.
            return
        }
        else {
            optionBean.title
        }
    }
}
