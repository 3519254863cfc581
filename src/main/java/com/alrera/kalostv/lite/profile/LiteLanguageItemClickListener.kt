/*
 * Handles a tap on a language row: every row's selected flag is cleared except the tapped one. For
 * the tapped row, the language code goes to the app-scoped AppViewModel and to preferences, with
 * English used when the bean has none. Cached home data is blanked, app resources are reapplied,
 * and the host activity is replaced by ToMainActivity.
 */
package com.alrera.kalostv.lite.profile

import app.util2.Language
import app.util2.SpUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Intent
import android.view.View
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.pojo.LanguageBean
import com.alrera.kalostv.ui.base.ToMainActivity
import com.alrera.kalostv.utils.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.locale.LocaleManager
import android.app.Application

class LiteLanguageItemClickListener(
    val adapter: LiteLanguageFragment.LanguageAdapter
) : OnItemClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var i: Int = 0
        while (i < quickAdapter.data.size) {
            // The non-null cast means every row must be a LanguageBean; any other row, or a null
            // one, throws before the loop finishes.
            val languageBean: LanguageBean? = quickAdapter.data[i] as LanguageBean
            if (i == position) {
                languageBean!!.isSelected?.set(true)
                val fragment: LiteLanguageFragment = adapter.fragment

                try {
                    val language = languageBean.language ?: Language.ENGLISH.language
                    (fragment.getApplicationScopeViewModel(AppViewModel::class.java) as AppViewModel).updateLanguage(
                        language
                    )
                    // A failure while caching ads is caught here, so the preference writes and the
                    // restart below still run.
                    try {
                        if (((AppUtils.getApp() as App).appViewModel != null)) {
                            (AppUtils.getApp() as App).appViewModel!!.cacheAds()
                        }
                    } catch (e: Exception) {
                    }

                    SpUtils2.getInstance().putString("home_page_cache0", "")
                    SpUtils2.getInstance().putBoolean2("is_first_label", true)
                    SpUtils2.getInstance().putString("local_language", language)
                    val application: Application = AppUtils.getApp()
                    LocaleManager.updateAppResources(application)
                    SpUtils2.getInstance().putString("home_tabs", "")
                    // With no attached activity nothing restarts, though the new language is
                    // already stored.
                    fragment.activity?.let {
                        it.startActivity(Intent(it, ToMainActivity::class.java))
                        it.finish()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Rows after the tapped one are still deselected here, because the loop goes on
                // after the restart is requested.
                languageBean!!.isSelected?.set(false)
            }

            i++
        }
    }
}
