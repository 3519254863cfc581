/*
 * Clears the application's isAdInitialized flag on any activity result, whatever its contents and
 * even when the result is null.
 */
package com.alrera.kalostv.ui.welfare

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.alrera.kalostv.App
import com.alrera.kalostv.utils.AppUtils

class AppFlagResetCallback: ActivityResultCallback<ActivityResult?> {
    override fun onActivityResult(result: ActivityResult?) {
        (AppUtils.getApp() as App).isAdInitialized = false
    }
}
