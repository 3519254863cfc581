/*
 * Opens the "url" extra in an external viewer and closes itself once the user comes back.
 * processLogic sets a shared AppConfig flag and preloads before launching the link. onResume uses
 * firstResume to tell the launch resume apart from a return. onDestroy clears the flag again.
 */
package com.alrera.kalostv.ui.purchase

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.update.AdLoadCallback
import analytics2.AppConfig
import app.databinding.SimpleConstraintBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.utils.ToastUtils

class TranslucentWebActivity : BaseActivity<SimpleConstraintBinding, BaseViewModel>() {
    @JvmField
    var firstResume = true
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_translucent_web, 87)
    }

    override fun processLogic() {
        val url = intent.getStringExtra("url")

        try {
            // A missing extra makes the let expression null, so the elvis branch finishes at once
            // without touching the flag.
            url?.let {
                AppConfig.isAdLoaded = true
                AdLoadCallback.preload()
                val uri: Uri = Uri.parse(it)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } ?: finish()
        } catch (e: Exception) {
            // Reached when parsing or startActivity throws, for example ActivityNotFoundException
            // when no app handles ACTION_VIEW.
            ToastUtils.show("Unable to open the link, please check your app Settings or try something else")
            finish()
        }
    }

    override fun initListeners() {
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the launch; any later one means the user came back from the opened link.
        if (firstResume) {
            firstResume = false
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so the flag is reset even when the link was never opened.
        AppConfig.isAdLoaded = false
        Log.d("thirdPayTAG", "trance onDestroy")
    }
}
