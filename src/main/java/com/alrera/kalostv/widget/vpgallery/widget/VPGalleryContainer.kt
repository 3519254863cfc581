/*
 * Hosts a ViewPager2 banner carousel that imitates endless scrolling. It pages through a virtual
 * range a thousand times the banner count and maps each virtual position back to a real banner by
 * modulo. setData installs the adapter, tab dots and one page-change callback on the first call;
 * later calls swap the data and rewind to page 0. onPageSelected records currentPosition, syncs
 * the dots, logs each banner's first display and posts GalleryAutoPlayTask. AutoScrollRunnable
 * reads currentPosition to animate to the next page every 5 seconds, while touch handling and
 * detaching call stopAutoScroll.
 */
package com.alrera.kalostv.widget.vpgallery.widget

import app.dispatch.ServiceFactory

import app.databinding.CarStackPageBindingBase

import app.util2.SubscriptionCache

import app.banner.gallery.GalleryAutoPlayTask
import gallery.AppLocale
import gallery.GalleryAnimatorListener
import gallery.GalleryUpdateListener

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.BannerBean

import app.home.HomeFragment
import androidx.databinding.DataBindingUtil

import analytics.EventLogger

import java.lang.ref.WeakReference

import kotlin.math.abs

class VPGalleryContainer : FrameLayout {
    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum finger travel, in pixels, before a vertical move hands the gesture back to the
     * parent in dispatchTouchEvent.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    lateinit var recyclerView: RecyclerView
    private var binding: CarStackPageBindingBase? = null
    var adapter: VideoBannerAdapter? = null
    private var startPosition = 0
    /**
     * Last virtual page reported by onPageSelected; -1 means none yet. At -1 both stopAutoScroll
     * and the touch-up repost do nothing, and the first setData computes startPosition and
     * virtualCount.
     */
    private var currentPosition = -1
    private var viewType = 1
    private var virtualCount = 0
    private var viewPager: ViewPager2? = null
    /**
     * Banner ids already sent to EventLogger.logDisplay, so each id is logged at most once for
     * this view, even across setData calls, since the list is never cleared.
     */
    private val reportedIds = ArrayList<Int>()
    /**
     * Real banner list, passed to the first adapter and read by AutoScrollRunnable and the page
     * callback for the modulo mapping.
     */
    val banners: ArrayList<BannerBean> = ArrayList()
    internal lateinit var autoScrollRunnable : AutoScrollRunnable
    private var attached = true

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Self-reposting autoplay step that holds the container only through a WeakReference, so a
     * queued post does not keep it strongly reachable.
     */
    internal class AutoScrollRunnable(banner: VPGalleryContainer) : Runnable {
        private val banner: WeakReference<VPGalleryContainer>

        init {
            this.banner = WeakReference(banner)
        }

        override fun run() {
            banner.get()?.let {
                // Only advances while part of the view is visible on screen; when hidden it skips
                // the step but still reposts below.
                if (it.getGlobalVisibleRect(Rect())) {
                    val realCount = it.banners.size
                    // This return leaves run() itself because let is inline, so with no banners
                    // the 5-second repost is skipped and the loop stops until something posts it
                    // again.
                    if (realCount == 0) {
                        return
                    }
                    val currentPosition = it.currentPosition + 1
                    // Example: 3 banners give virtualCount 3000; from page 2999 the next index is
                    // 3000, which is out of range, so the pager jumps back to startPosition
                    // without animation.
                    if (currentPosition == it.virtualCount) {
                        // 到达最后一项，直接跳回起始位置
                        it.viewPager!!.setCurrentItem(it.startPosition, false)
                        ServiceFactory.logIntValue(it.startPosition, "setCurrentItem1 ", "banner_play_1")
                    } else {
                        AppLocale.stopCount = 0
                        // Scrolls by pixel distance rather than with setCurrentItem: the page
                        // difference times the page width, or the height when vertical. For
                        // example, one page ahead on a 1080-px-wide pager animates 0..1080 over
                        // 700 ms through the Gallery listeners.
                        ValueAnimator.ofInt(
                            0,
                            (currentPosition - it.binding!!.pager.currentItem) * if (it.binding!!.pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) it.binding!!.pager.width else it.binding!!.pager.height
                        ).also { animator ->
                            it.binding!!.pager.let { pager2 ->
                                animator.addUpdateListener(GalleryUpdateListener(pager2))
                                animator.addListener(GalleryAnimatorListener(pager2))
                            }
                            animator.interpolator = AccelerateDecelerateInterpolator() // 使用加速-减速插值器
                            val screenLoadingTime = 700L // 设置持续时间，单位为毫秒
                            animator.duration = screenLoadingTime // 设置持续时间
                            animator.start() // 启动动画
                        }
                        ServiceFactory.logIntValue(it.currentPosition + 1, "setCurrentItem2 ", "banner_play_1")
                    }
                }
                // Reposts even when the view was not visible, so visibility is checked again every
                // 5 seconds.
                it.postDelayed(it.autoScrollRunnable, 5000) // 每 5 秒切换一次
            }
        }
    }

    private fun initView() {
        autoScrollRunnable = AutoScrollRunnable(this)
        // Inflates the layout and attaches it to this container; the binding's pager is the
        // ViewPager2 used everywhere else.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.car_stack_page, this, true)
        // ViewPager2 keeps its internal RecyclerView as child 0, which is exposed here for
        // callers.
        recyclerView = binding?.pager?.getChildAt(0) as RecyclerView
    }

    /**
     * 停止自动播放
     */
    fun stopAutoScroll() {
        // Maps the virtual position to the real banner by modulo. Callbacks are removed only when
        // that banner's firstEpisodesId is 0; otherwise a pending autoplay stays queued.
        if (currentPosition != -1 && banners.isNotEmpty()) {
            banners[currentPosition % banners.size].run {
                if (firstEpisodesId == 0) {
                    removeCallbacks(autoScrollRunnable)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
        if (attached) {
            attached = false
        }
    }

    /**
     * Decides who owns the gesture before the pager sees it. Parents are blocked on DOWN and on
     * moves that are not clearly vertical. When pager input is enabled, DOWN pauses autoplay and a
     * release restarts its timer.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Log.d("vp_dispatchTouchEvent", ev.action.toString())
        when (ev.action) {
            // Matches on ev.action, not actionMasked, so secondary-pointer events skip this block.
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                val dx = curX - downX
                val dy = curY - downY
                //当是水平滑动时我们需要自己处理事件
                if (abs(dy) > touchSlop && abs(dy) > abs(dx)) {
                    // A vertical move beyond touchSlop, e.g. dy 40 px against dx 10 px, lets the
                    // parent intercept so it can scroll.
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                //禁止父控件拦击事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        // With pager input disabled, the autoplay pause and resume below are skipped and the event
        // goes straight to the children.
        if (!binding!!.pager.isUserInputEnabled) {
            return super.dispatchTouchEvent(ev)
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            // Removing before posting keeps a single pending runnable, so autoplay resumes 5
            // seconds after the last release.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (currentPosition != -1 && banners.isNotEmpty()) {
                    // 使用 removeCallbacks 确保只执行最后一次触摸结束后的回调
                    removeCallbacks(autoScrollRunnable)
                    postDelayed(autoScrollRunnable, 5000)
                }
            }
            MotionEvent.ACTION_MOVE -> {
            }
            else -> {
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun setChecked(checked: Boolean) {
    }

    fun setTabEnabled(viewType: Int) {
        // Copied into the adapter only when setData builds a new one.
        this.viewType = viewType
    }

    /**
     * Branches on whether the pager already has an adapter: the first call builds everything and
     * registers the page callback once, while later calls only replace data, rebuild dots and
     * rewind. Any exception is printed and swallowed. The activity is held weakly for
     * GalleryAutoPlayTask.
     */
    fun setData(galleryList: List<BannerBean>, activity: ComponentActivity?) {
        val ref = WeakReference<ComponentActivity>(activity)
        var listAdapter : RecyclerView.Adapter<*>? = null
        try {
            viewPager = binding?.pager
            listAdapter = viewPager?.adapter
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            if (listAdapter == null) {
                Log.d("banner_play_1", "setData")
                if (currentPosition == -1) {
                    // Centers the start so the user can also swipe backward: 4 banners give
                    // startPosition 2000 and virtualCount 4000, matching the adapter's item count.
                    startPosition = galleryList.size * 500
                    virtualCount = galleryList.size * 1000
                }
                SubscriptionCache.logDebug("VPContainer_setData", "rebuild")
                this.banners.clear()
                this.banners.addAll(galleryList)
                adapter = VideoBannerAdapter(this.banners).apply {
                    viewType = this@VPGalleryContainer.viewType
                }
                viewPager!!.offscreenPageLimit = 1 // 设置预加载页面数
                viewPager!!.adapter = adapter

                binding?.tabs?.let {
                    it.removeAllTabs()
                    // One dot per real banner; dot 0 starts selected, and TabIconListener swaps
                    // icons after that.
                    for (i in 0 until (adapter?.realCount ?: 0)) {
                        it.newTab().apply {
                            customView = LayoutInflater.from(it.context)
                                .inflate(R.layout.item_tab_indicator, null)
                            customView?.findViewById<ImageView>(R.id.ivTab)?.let { iv ->
                                iv.setImageDrawable(
                                    when (i) {
                                        0 -> it.resources.getDrawable(R.drawable.sp_ihome_ndicator_sel)
                                        else -> it.resources.getDrawable(R.drawable.sp_ihome_ndicator_unsel)
                                    }
                                )
                            }

                        }.also { tab ->
                            it.addTab(tab)
                        }
                    }
                    it.addOnTabSelectedListener(TabIconListener(it))
                }

                viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Ignores repeat reports of the same page, so the display log and
                        // GalleryAutoPlayTask do not run twice for one page.
                        if (position == currentPosition) {
                            return
                        }
                        ServiceFactory.logIntValue(
                            position,
                            "onPageSelected ",
                            "banner_play_1"
                        )
                        currentPosition = position
                        val realCount = banners.size
                        if (realCount == 0) {
                            return
                        }
                        // Example: page 2001 with 4 banners maps to banner 1, whose dot is
                        // selected and whose id is logged.
                        val realPosition = position % realCount // 处理虚拟位置映射到真实位置
                        binding?.tabs?.let {
                            it.getTabAt(realPosition)?.select()
                        }
                        banners[realPosition].let {
                            if (!reportedIds.contains(it.id)) {
                                reportedIds.add(it.id)
                                EventLogger.logDisplay(HomeFragment::class.java, hashMapOf("banner_id" to it.id))
                            }
                        }

                        // Posted to run after the current pass, carrying both the virtual and the
                        // real position.
                        viewPager?.post(
                            GalleryAutoPlayTask(
                                ref,
                                this@VPGalleryContainer,
                                position,
                                realPosition
                            )
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // onPageSelected then records this page as currentPosition, which autoplay and
                // touch handling depend on.
                viewPager!!.setCurrentItem(startPosition, false)
            } else {
                // Cancels any pending autoplay before the data and positions reset;
                // currentPosition -1 keeps touches from reposting it until a page is selected
                // again.
                removeCallbacks(autoScrollRunnable)
                this.banners.clear()
                this.banners.addAll(galleryList)
                adapter?.setDatas(banners.toList())
                // Reloads restart at virtual page 0 rather than mid-range, while virtualCount
                // follows the new size for the runnable's wrap check.
                startPosition = 0
                virtualCount = galleryList.size * 1000
                currentPosition = -1
                viewPager!!.setCurrentItem(startPosition, false)
                binding?.tabs?.let {
                    it.removeAllTabs()
                    for (i in 0 until (adapter?.realCount ?: 0)) {
                        it.newTab().apply {
                            customView = LayoutInflater.from(it.context)
                                .inflate(R.layout.item_tab_indicator, null)
                            customView?.findViewById<ImageView>(R.id.ivTab)?.let { iv ->
                                iv.setImageDrawable(
                                    when (i) {
                                        0 -> it.resources.getDrawable(R.drawable.sp_ihome_ndicator_sel)
                                        else -> it.resources.getDrawable(R.drawable.sp_ihome_ndicator_unsel)
                                    }
                                )
                            }

                        }.also { tab ->
                            it.addTab(tab)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swaps each dot's icon between the selected and unselected drawables as the TabLayout
     * selection moves; reselection changes nothing.
     */
    class TabIconListener(val layout: TabLayout) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<ImageView>(R.id.ivTab)?.let { iv ->
                iv.setImageDrawable(
                    layout.resources.getDrawable(R.drawable.sp_ihome_ndicator_sel))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<ImageView>(R.id.ivTab)?.let { iv ->
                iv.setImageDrawable(
                    layout.resources.getDrawable(R.drawable.sp_ihome_ndicator_unsel))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

}
