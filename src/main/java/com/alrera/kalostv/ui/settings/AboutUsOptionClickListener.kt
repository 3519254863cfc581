package com.alrera.kalostv.ui.settings

import android.content.Intent
import android.view.View
import app.util2.LocaleUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.ToastUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The about page's rows: the user agreement and privacy pages (as in the settings list) and the
 * Play update check, which starts a flexible update when one may be installed.
 */
class AboutUsOptionClickListener(val holder: AboutUsFragment.OptionAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = holder.fragment
        val optionBean = adapter.data[position] as OptionBean
        if (R.string.about_us_check_for_updates == optionBean.title) {
            val activity = fragment.requireActivity()
            val manager = AppUpdateManagerFactory.create(activity)
            manager.appUpdateInfo.addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                } else {
                    ToastUtils.show(fragment.getString(R.string.latest))
                }
            }
            return
        }
        val path = if (R.string.about_us_user_agreement == optionBean.title) "/user_agreement" else "/privacy_policy"
        val url = ApiHosts.getHost() + path + "?app-language=" + LocaleUtils.getLanguageCode()
        val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("need_change_background", true)
        val params = HashMap<String, Any?>()
        params["web_url"] = url
        fragment.startActivity(intent, WebViewActivity::class.java, params)
    }
}
