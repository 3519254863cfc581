/*
 * Shared base for screens that pair a data-bound view with a BaseViewModel. onCreate may rescale
 * screen density, then builds a page tracker from intent extras, links the view model's show and
 * dismiss dialog events to a loading dialog tagged "loading", and calls the subclass hooks
 * initViews, initListeners and processLogic in that order. Resume and pause bracket two timers:
 * pageStartTs feeds the tracker's accumulated stay time, while pageVisibleStartTs goes to
 * PageStayReporter. Every startActivity call passes through the override, which logs navigation
 * unless skipNavigateInOverride was set by the three-argument variant.
 */
package com.alrera.kalostv.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import analytics.EventLogger
import analytics.PagePathTracker
import analytics.PageStayReporter
import analytics2.AppConfig
import app.dialog.LoadingDialog
import app.locale.LocaleManager
import app.util2.FontScaleListener
import app.util2.StatusBarUtil
import app.util2.TokenIssuerChecker
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.event.PageTrackerBean
import ui.statusbar.StatusBarHelper
import tracker.PageTrackerFactory

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : DataBindingActivity<VB, VM>() {
    /**
     * Start of the current tracking segment; set at creation and at each resume, and moved forward
     * at each pause.
     */
    private var pageStartTs: Long = 0L

    var pageTracker: PageTrackerBean? = null

    /**
     * Time the page last became visible; onPause hands it to PageStayReporter and clears it to
     * zero once a report is made.
     */
    private var pageVisibleStartTs = 0L

    /**
     * True only while the three-argument startActivity runs, so the overridden startActivity does
     * not log the same navigation twice.
     */
    @JvmField
    var skipNavigateInOverride = false

    private fun getBundle(bundle: Bundle?): Bundle? {
        // 原样返回入参。
        return bundle
    }

    /**
     * Open hook with an empty default; onCreate calls it before initListeners and processLogic.
     */
    open fun initViews() {
    }

    abstract fun initListeners()

    abstract fun processLogic()

    private fun hideSystemUI() {
        // 系统栏可见性变化且导航栏未隐藏时，重新应用状态栏设置。
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and 2) == 0) {
                StatusBarHelper.getInstance().applyTransparentStatusBar(this@BaseActivity)
            }
        }
    }

    private fun initPageTracker() {
        // 创建页面 tracker，并从 Intent extras 读取来源信息。
        pageStartTs = System.currentTimeMillis()
        val simpleName = javaClass.simpleName
        pageTracker = PageTrackerFactory.create(simpleName)
        try {
            val extras = intent.extras
            pageTracker!!
            if (extras != null) {
                if (extras.containsKey("book_id")) {
                    extras.get("book_id")
                }
                if (extras.containsKey("chapter_id")) {
                    extras.get("chapter_id")
                }
                if (extras.containsKey("url")) {
                    extras.get("url")
                }
            }
            // If the intent has no extras, this non-null assertion throws and the catch below
            // leaves pageName as the factory created it.
            if (extras!!.containsKey("source_path")) {
                pageTracker!!
                extras.getString("source_path")
            }
            if (extras.containsKey("source_params")) {
                pageTracker!!
                extras.getString("source_params")
            }
            if (extras.containsKey("page_source")) {
                // Read with get().toString(), so a non-string page_source extra is stored as its
                // string form.
                pageTracker!!.pageName = extras.get("page_source").toString()
            }
        } catch (e: Exception) {
        }
    }

    private fun registerUIChangeLiveDataCallBack() {
        // 监听 ViewModel 的 showDialog/dismissDialog 事件。
        vm?.uc?.showDialogEvent?.observe(this) { showLoadingDialog() }
        vm?.uc?.dismissDialogEvent?.observe(this) { dismissLoadingDialog() }
    }

    private fun trackerOnResume() {
        // onResume 重置 pageStartTs。
        pageTracker?.also {
            pageStartTs = System.currentTimeMillis()
        }
    }

    private fun trackerOnStop() {
        // 累积页面停留时长：stayDuration += now - pageStartTs。
        pageTracker?.also {
            // Example: timestamp 2000, pageStartTs 10000, now 13000 gives 2000 + 3000 = 5000.
            // Moving pageStartTs forward means a second pause without a resume adds only the new
            // interval.
            it.timestamp = System.currentTimeMillis() + it.timestamp - pageStartTs
            pageStartTs = System.currentTimeMillis()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // 先应用用户语言设置，再调用 super 绑定。
        LocaleManager.applyLocale(newBase)
        super.attachBaseContext(newBase)
    }

    /**
     * Passed to StatusBarUtil.setLightStatusBar: true unless AppConfig reports dark mode;
     * subclasses may override.
     */
    open fun detectiveLightMode(): Boolean {
        return !AppConfig.isDarkMode
    }

    fun dismissLoadingDialog() {
        // 按 tag "loading" 查找加载框并 dismissAllowingStateLoss。
        try {
            // The nullable cast gives null when no fragment has this tag; a fragment of another
            // type under the tag throws, and the catch swallows that.
            val dialog = supportFragmentManager.findFragmentByTag("loading") as LoadingDialog?
            dialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun <F : Fragment> getFragment(clazz: Class<*>, tag: String?): F {
        // 委托 getFragment(clazz, tag, null)。
        return getFragment(clazz, tag, null)
    }

    fun handleStatusBar() {
        // 应用透明状态栏并按 detectiveLightMode 同步亮色模式。
        StatusBarHelper.getInstance().applyTransparentStatusBar(this)
        StatusBarUtil.setLightStatusBar(window, detectiveLightMode())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // 若屏幕宽度 <= 375dp 则用逻辑像素缩放 DisplayMetrics。
        val app = application
        // The target density is widthPixels / 375, so layouts see a screen 375dp wide.
        try {
            val widthDp: Int
            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService("window") as WindowManager?
            if (windowManager != null) {
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            } else {
                // Without a window manager, widthDp stays 0, which also takes the scaling branch.
                widthDp = 0
            }
            if (widthDp <= 375) {
                val displayMetrics2 = app.resources.displayMetrics
                // On the first pass the unscaled density and scaledDensity are saved, so later
                // passes compute from the originals, and the FontScaleListener is registered only
                // then.
                if (TokenIssuerChecker.scaleY == 0.0f) {
                    TokenIssuerChecker.scaleY = displayMetrics2.density
                    TokenIssuerChecker.scaleX = displayMetrics2.scaledDensity
                    app.registerComponentCallbacks(FontScaleListener(app))
                }
                val width = displayMetrics2.widthPixels / 375f
                // Keeps the user's font-scale ratio: with an original density of 3.0 and a
                // scaledDensity of 3.3, a 1080px-wide screen gives density 2.88, scaledDensity
                // 3.168 and densityDpi 460.
                val scaledDensity = (TokenIssuerChecker.scaleX / TokenIssuerChecker.scaleY) * width
                val densityDpi = (width * 160).toInt()
                Log.d(
                    "setCustomDensity",
                    "wp:${displayMetrics2.widthPixels} targetDensity:${width} scaledDensity:${scaledDensity} densityDpi:${densityDpi}"
                )
                // Both the application's and this activity's metrics are overwritten, so resources
                // read through either context get the same values.
                displayMetrics2.density = width
                displayMetrics2.scaledDensity = scaledDensity
                displayMetrics2.densityDpi = densityDpi

                val displayMetrics3 = resources.displayMetrics
                displayMetrics3.density = width
                displayMetrics3.scaledDensity = scaledDensity
                displayMetrics3.densityDpi = densityDpi
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the density change, so anything the hooks below resolve from resources uses
        // the scaled metrics.
        initPageTracker()
        registerUIChangeLiveDataCallBack()
        initViews()
        initListeners()
        processLogic()
        PagePathTracker.addPage(javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Paired with addPage in onCreate, so PagePathTracker forgets this page when it is
        // destroyed.
        PagePathTracker.removePage(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        trackerOnStop()
        // Only a VideoPlayerActivity supplies an id, taken from its view model's videoId; every
        // other screen reports with a null id.
        val activity = this as? VideoPlayerActivity
        val pageId = activity?.vm?.videoId
        // A true result means the stay was reported, so the start time is cleared until the next
        // onResume sets it again.
        if (PageStayReporter.reportIfNeeded(this::class.java, pageVisibleStartTs, pageId)) {
            pageVisibleStartTs = 0L
        }
    }

    override fun onResume() {
        super.onResume()

        // MainActivity does not apply the shared status-bar setup on resume.
        if (this !is MainActivity) {
            handleStatusBar()
        }

        trackerOnResume()

        pageVisibleStartTs = System.currentTimeMillis()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on each focus gain; setting the listener again replaces the previous one.
            hideSystemUI()
        }
    }

    @JvmOverloads
    fun showActivity(cls: Class<*>, bundle: Bundle? = null) {
        // 创建 Intent，若 cls 是当前类或其父类则添加 FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_CLEAR_TOP，startActivity 后设置切换动画。
        val intent = Intent(this, cls)
        if (cls.isAssignableFrom(javaClass)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.activity_in, R.anim.keep)
    }

    fun showLoadingDialog() {
        // 从 getFragment(HomeFragment::class.java, "loading") 获得 Fragment 后 show。
        try {
            // Reuses a fragment already tagged "loading" if one exists, otherwise constructs a new
            // LoadingDialog, then shows it under the same tag that dismissLoadingDialog looks up.
            val dialog: LoadingDialog? = getFragment<LoadingDialog>(LoadingDialog::class.java, "loading")
            dialog?.show(supportFragmentManager, "loading")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLongToast(message: String?) {
        // 以 Toast.LENGTH_LONG 显示消息。
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(message: String?) {
        // 以 Toast.LENGTH_SHORT 显示消息。
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun skipActivity(cls: Class<*>) {
        // showActivity(cls) 后 finish()。
        showActivity(cls)
        // finish() follows the launch, so the current screen leaves the back stack once the new
        // one is started.
        finish()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        if (intent != null) {
            try {
                // 记录来源页
                intent.component?.className?.let { to ->
                    if (to.contains("VideoPlayerActivity", false)) {
                        // Video player screens open with no transition animation.
                        overridePendingTransition(0,0)
                    }

                    if (!skipNavigateInOverride) {
                        // The target name is the last dot segment of the class name, so
                        // com.alrera.kalostv.ui.video.impl.VideoPlayerActivity is logged as
                        // VideoPlayerActivity. Failures here are swallowed after the launch has
                        // already happened.
                        EventLogger.logNavigateFromStrings(
                            PagePathTracker.pageNameOf(this::class.java),
                            to.split(".").last(),
                            emptyMap()
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun startActivity(intent: Intent?, target: Class<*>, map: Map<String, Any?>?) {
        // 跳过重写方法中的导航打点，改为携带参数上报。
        skipNavigateInOverride = true
        // finally restores the flag even when the launch throws, so later plain startActivity
        // calls still log; in that case the parameterised log below is not reached.
        try {
            startActivity(intent)
        } finally {
            skipNavigateInOverride = false
        }
        // Null values in map pass through the unchecked cast unchanged.
        @Suppress("UNCHECKED_CAST")
        EventLogger.logNavigateWithParams(this::class.java, target, map as Map<String, Any>?)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // 将 options 通过 getBundle 处理后委托 super。
        super.startActivityForResult(intent, requestCode, getBundle(options))
    }

    companion object {
        /**
         * A loading-done event from the view model closes the loading dialog.
         */
        @JvmStatic
        fun onDismissLoadingRequest(activity: BaseActivity<*, *>, unused: Void?): Any {
            activity.dismissLoadingDialog()
            return Unit
        }
    }

    fun <F : Fragment> getFragment(clazz: Class<*>, tag: String?, bundle: Bundle?): F {
        // 从 supportFragmentManager 按 tag 取 Fragment；若无则用 clazz 无参构造并可选 arguments。
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            // Needs a public no-argument constructor; the new fragment is not added to the manager
            // here, so the caller must add or show it.
            val fragment1 = clazz.newInstance() as Fragment
            if (bundle != null) {
                fragment1.arguments = bundle
            }
            // The unchecked cast is checked only where the caller uses the result as F.
            return fragment1 as F
        }
        return fragment as F
    }

}
