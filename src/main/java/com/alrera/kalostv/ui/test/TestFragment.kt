/*
 * A test screen whose click handlers launch diagnostics. Two text views open WebViewActivity with
 * a fixed page passed in the "url" extra, and a third opens the AppLovin mediation debugger. The
 * companion helpers take the fragment itself so they can reach its mActivity and its startActivity
 * overload.
 */
package com.alrera.kalostv.ui.test

import android.content.Intent
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.ui.web.WebViewActivity
import app.databinding.SpinnerTextBinding

class TestFragment : BaseFragment<SpinnerTextBinding, com.alrera.kalostv.base.BaseViewModel>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_test, 87)
    }

    override fun processLogic() {

    }

    override fun initListeners() {
        binding.text3.setOnClickListener {
            openTestPage(this)
        }
        binding.text4.setOnClickListener {
            openStarWall(this)
        }
        binding.text5.setOnClickListener {

        }
        binding.text1.setOnClickListener {

        }
        binding.text2.setOnClickListener {
            showMediationDebugger(this)
        }

    }

    companion object {

        const val ZERO = 0

        @JvmStatic
        fun openTestPage(fragment: TestFragment) {
            val intent = Intent(fragment.mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            // The page is carried only in the "url" extra; the Bundle passed alongside it stays
            // empty.
            intent.putExtra("url", "https://web.testhost.example/bjs/test.html")
            fragment.startActivity(intent, WebViewActivity::class.java, bundle)
        }

        @JvmStatic
        fun openStarWall(fragment: TestFragment) {
            val intent = Intent(fragment.mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            // Uses the same launch path as openTestPage and differs only in the page placed in the
            // extra.
            intent.putExtra("url", "https://gifts.fireflyplus.com/v3/star-wall/index.html?channel=YOUR_CHANNEL_ID&taskGroup=YOUR_TASK_GROUP_ID")
            fragment.startActivity(intent, WebViewActivity::class.java, bundle)
        }

        @JvmStatic
        fun showMediationDebugger(fragment: TestFragment) {
            // The fragment's activity is the context for the SDK instance that is then asked to
            // show its debugger screen.
            AppLovinSdk.getInstance(fragment.mActivity).showMediationDebugger()
        }
    }
}
