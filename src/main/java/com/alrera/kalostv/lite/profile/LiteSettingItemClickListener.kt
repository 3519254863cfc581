/*
 * Dispatches taps on settings rows by comparing the row's title resource id with known strings,
 * and the first match wins. The clear-cache row opens a confirm dialog. Its confirm callback
 * empties the external cache directory, then writes the recomputed cache size into the row's tip.
 * Other rows navigate to LiteLanguageFragment, open WebViewActivity on host pages built with the
 * current language code, show the UMP privacy options form, or hand off to a logout dialog or a
 * subtitle dialog.
 */
package com.alrera.kalostv.lite.profile

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import analytics3.AnalyticsEvents
import app.databinding.ChannelListBinding
import app.util2.CountUtils
import app.util2.LocaleUtils
import analytics2.ConsentManager
import app.clickable.AlertDialog
import app.clickable.DialogHelper
import app.callbacks.SettingsViewModel
import app.callbacks.LanguageDialogFragment
import analytics.EventLogger
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.ui.settings.SettingFragment
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import java.io.File
import java.util.HashMap

class LiteSettingItemClickListener(val adapter: LiteSettingFragment.SettingAdapter) :
    OnItemClickListener {
    /**
     * The row is read from the wrapped adapter at the tapped position, not from quickAdapter.
     */
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as OptionBean
        val itemTitle = item.title
        val fragment: LiteSettingFragment = adapter.fragment
        if (R.string.setting_clear_cache == itemTitle) {
            DialogHelper.showConfirmDialog(
                adapter.context,
                fragment.getString(R.string.setting_clear_cache),
                fragment.getString(R.string.confirm_clear_cache),
                fragment.getString(R.string.system_cancel),
                fragment.getString(R.string.confirm_clear_cache_ok),
                "clearCache",
                object : AlertDialog.AlertDialogListener {
                    // An exception in any of these steps is caught at the end, and every step
                    // after it is skipped, including the toast and the size refresh.
                    override fun onConfirm(alertDialog: AlertDialog) {
                        try {
                            alertDialog.dismiss()
                            // Deletion runs only when external storage is mounted; otherwise the
                            // toast and the size refresh still follow.
                            if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                                val externalCacheDir: File? =
                                    AppUtils.getApp().externalCacheDir
                                if ((externalCacheDir != null) && externalCacheDir.exists() && externalCacheDir.isDirectory()) {
                                    // listFiles returns null when the directory cannot be read,
                                    // which leaves nothing to delete.
                                    val listFiles: Array<File?>? = externalCacheDir.listFiles()
                                    if ((listFiles != null) && (listFiles.size > 0)) {
                                        for (file: File? in listFiles) {
                                            // skip an entry that cannot be deleted and go on with the rest
                                            if (file!!.isFile()) {
                                                if (!file.delete()) {
                                                    continue
                                                }
                                            } else if (file.isDirectory() && !file.deleteRecursively()) {
                                                continue
                                            }
                                        }
                                    }
                                }
                            }
                            // The success toast is shown only while the fragment is at least
                            // STARTED, so a confirm that arrives in the background shows none.
                            if (adapter.fragment.lifecycle.currentState
                                    .isAtLeast(Lifecycle.State.STARTED)
                            ) {
                                val s: String = adapter.fragment.getString(R.string.cache_clear_success)
                                ToastUtils.show(s, Toast.LENGTH_LONG)
                            }
                            val fragmentViewModel = LiteSettingFragment.accessViewModel(adapter.fragment)
                            val app: Application = AppUtils.getApp()
                            // Reading the cache size after deletion lets the tip show what
                            // remains.
                            val cacheSize: Long = SettingsViewModel.getCacheSize(app)
                            val formattedSize: String =
                                SettingsViewModel.formatSize(cacheSize)
                            item.setTip(formattedSize)
                            (LiteSettingFragment.accessBinding(adapter.fragment) as ChannelListBinding).channelAdapter.notifyItemChanged(4)
                            AnalyticsEvents.logCustomAction("alert_confirm")
                        } catch (e: Exception) {
                        }
                    }

                    // Cancel leaves the cache untouched; it only closes the dialog and logs the
                    // choice.
                    override fun onCancel(alertDialog: AlertDialog) {
                        alertDialog.dismiss()
                        AnalyticsEvents.logCustomAction("alert_cancel")
                    }
                })

            // The popup is logged as soon as the dialog is requested, before the user answers.
            EventLogger.logPopup(
                SettingFragment::class.java
            )
        } else if (R.string.setting_language_setting == item.title) {
            val list: MutableMap<String, Any?> = HashMap<String, Any?>()
            fragment.navigateSafely(
                R.id.action_liteSettingFragment_to_liteLanguageFragment,
                LiteSettingFragment::class.java,
                LiteLanguageFragment::class.java,
                list
            )
            // The flag is cleared after the navigation call on each tap of this row.
            CountUtils.clearFlag("store_dot_setting_language")
        } else if (R.string.about_us_user_agreement == item.title) {
            // For example, a language code of en gives the host followed by
            // /user_agreement?app-language=en.
            val userAgreementUrl = ApiHosts.getHost() + "/user_agreement?app-language=" + LocaleUtils.getLanguageCode()
            val intent = Intent(LiteSettingFragment.hostActivityOf(fragment), WebViewActivity::class.java)
            intent.putExtra("url", userAgreementUrl)

            // intent1 is the same Intent object, so both extras land on one intent.
            val intent1 = intent
            intent1.putExtra("need_change_background", true)
            val map: MutableMap<String, Any?> = HashMap<String, Any?>()
            map.put("web_url", userAgreementUrl)
            // The map carries the same URL under web_url alongside the intent extras.
            fragment.startActivity(intent1, WebViewActivity::class.java, map)

        } else if (R.string.about_us_privacy_policy == item.title) {
            val privatePolicyUrl = ApiHosts.getHost() + "/privacy_policy?app-language=" + LocaleUtils.getLanguageCode()
            val intent =
                Intent(LiteSettingFragment.hostActivityOf(fragment), WebViewActivity::class.java)
            intent.putExtra("need_change_background", true)
            intent.putExtra("url", privatePolicyUrl)
            val map: MutableMap<String, Any?> = HashMap<String, Any?>()
            map.put("web_url", privatePolicyUrl)
            fragment.startActivity(intent, WebViewActivity::class.java, map)


        } else if (R.string.privacy_option == item.title) {
            // requireActivity throws if the fragment is no longer attached, which ends the tap
            // before the form is shown.
            val activity: FragmentActivity = fragment.requireActivity()
            ConsentManager.getInstance(activity)

            // The callback runs when the privacy options form is dismissed, and formError is null
            // unless showing the form failed.
            UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                ConsentForm.OnConsentFormDismissedListener { formError: FormError? ->
                    val f: BaseFragment<*, *> = adapter.fragment
                    // The status bar is reapplied on every dismissal, with or without an error.
                    f.handleStatusBar()
                    if (formError != null) {
                        Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT).show()
                    }
                })


        } else if (R.string.setting_log_out == item.title) {
            // Logging out is left to the fragment's own dialog.
            fragment.showLogoutDialog()

        } else if (R.string.setting_subtitle == item.title) {
            // A new dialog is created on each tap and shown under the tag subtitle_window in the
            // child fragment manager.
            val listener = LanguageDialogFragment()
            listener.show(fragment.getChildFragmentManager(), "subtitle_window")

        } else if ((R.string.ad_test_debugger == item.title)) {


        } else {
            item.title
        }
    }
}
