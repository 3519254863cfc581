package app.dispatch2

import android.os.Build

import com.alrera.kalostv.ui.forYou.TagSubFragment

import app.util2.ExposureReporter

/**
 * Runnable dispatcher; [kind] selects the action run for [target].
 *
 * kind:
 *  3 = DatabaseService: clears dialog records
 * 21 = BannerExposure.report
 * 23 = TagSubFragment exposure report
 * 25 = MainActivity or LiteMainActivity: asks to install WebView when it is missing
 */
class RunnableDispatcher(val target: Any, val kind: Int) : Runnable {

    /**
     * The cast on `target` throws ClassCastException when it doesn't match `kind`. Kind 25 and any
     * other value without its own branch take the last branch, which expects an Activity.
     */
    override fun run() {
        when (kind) {
            3 -> {
                val dbService = target as app.db.DatabaseService
                try {
                    // A null database or DAO skips the delete, and exceptions from it are
                    // swallowed, so a failed clear leaves the records in place silently.
                    dbService.database?.dialogRecordDao()?.deleteAll()
                } catch (e: Exception) {
                    // ignore
                }
            }

            21 -> {
                app.home.HomeTabFragment.report(target as app.home.HomeTabFragment)
            }

            23 -> {
                val adapter = (target as TagSubFragment).mAdapter
                ExposureReporter.reportTagSubExposure(adapter)
            }

            else -> {
                // Below API 26 this does nothing. When no current WebView package is found, the
                // store listing is opened first, then a long toast explains why.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mainActivity = target as android.app.Activity
                    if (android.webkit.WebView.getCurrentWebViewPackage() == null) {
                        mainActivity.startActivity(
                            android.content.Intent(
                                android.content.Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                            )
                        )
                        android.widget.Toast.makeText(
                            mainActivity,
                            "WebView is not installed. Please install it first",
                            android.widget.Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
