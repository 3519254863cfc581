/*
 * Receives the splash guest-login response, stores its token through SplashViewModel.saveToken,
 * then logs an analytics event.
 */
package com.alrera.kalostv.ui.splash

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.utils.AppUtils
import io.reactivex.rxjava3.disposables.Disposable

class SplashLoginObserver(private val viewModel: SplashViewModel) : HttpObserver<Any?>() {
    override fun addDispose(disposable: Disposable) {
    }

    override fun onRequestSuccess(o: Any?) {
        // The cast allows null, but the non-null assertion on the next call throws on a null
        // response before any token is saved.
        val response = o as String?

        SplashViewModel.saveToken(response!!)

        try {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("tutorial_complete", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {
    }
}
