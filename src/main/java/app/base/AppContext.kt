package app.base

import android.content.Context

import com.alrera.kalostv.utils.AppUtils

/**
 * The application context, for code outside activities.
 */
fun appContext(): Context = AppUtils.getApp()
