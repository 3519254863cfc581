/*
 * Handles a tap in the language list by marking the tapped row selected and every other row
 * unselected. For the tapped row, the chosen code is passed to the app-scope view model, saved
 * under local_language and applied to app resources. The home page preference entries are blanked
 * and is_first_label is set to true. The UI is then restarted through ToMainActivity.
 */
package com.alrera.kalostv.ui.settings

import android.content.Intent
import android.view.View
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.pojo.LanguageBean
import com.alrera.kalostv.ui.base.ToMainActivity
import com.alrera.kalostv.utils.AppUtils
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.util2.Language
import app.util2.SpUtils2
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class LanguageItemClickListener(val holder: LanguageFragment.LanguageAdapter) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val count = adapter.data.size
        for (i in 0..<count) {
            // Every adapter item must be a LanguageBean; any other type throws here, outside the
            // try block.
            val item = adapter.data[i] as LanguageBean
            if (i == position) {
                // A null isSelected leaves this row's flag untouched.
                item.isSelected?.set(true)
                val fragment = holder.fragment
                try {
                    var language = item.language
                    // A bean with no language code falls back to English instead of passing null
                    // on.
                    if (null == language) language = Language.ENGLISH.language
                    val viewModel = fragment.getApplicationScopeViewModel<AppViewModel>(
                        AppViewModel::class.java
                    )
                    viewModel.updateLanguage(language)
                    // A failure in cacheAds is ignored, so the language is still saved and
                    // applied.
                    try {
                        (AppUtils.getApp() as App).appViewModel?.cacheAds()
                    } catch (e: Exception) {
                    }
                    SpUtils2.getInstance().putString("home_page_cache0", "")
                    SpUtils2.getInstance().putBoolean2("is_first_label", true)
                    SpUtils2.getInstance().putString("local_language", language)
                    val application = AppUtils.getApp()
                    LocaleManager.updateAppResources(application)
                    SpUtils2.getInstance().putString("home_tabs", "")


                    val activity = fragment.activity
                    if (activity != null) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ToMainActivity::class.java
                            )
                        )
                        // finish does not stop this loop, so the rows after the tapped one are
                        // still unselected afterwards.
                        activity.finish()
                    }

                } catch (e: Exception) {
                    // If any step throws, the later steps, including the restart, are skipped, but
                    // the selection flag set above stays.
                    e.printStackTrace()
                }
            } else {
                item.isSelected?.set(false)
            }
        }
    }
}
