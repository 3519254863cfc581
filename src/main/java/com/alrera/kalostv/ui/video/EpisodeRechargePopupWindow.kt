/*
 * Builds the paywall panel shown over the video player. It lists recharge gears in a grid,
 * subscription gears in a header and payment methods in a row, and passes user choices on to the
 * RechargeCallback set by the host. The constructor inflates the layout and marks the default
 * payment method. It then creates both gear adapters with that method's supply and payType, wires
 * the click listeners and sizes the panel. Picking another method through selectPayment pushes its
 * values into both adapters and redraws their rows. The panel (iaaRoot) and the unlock bar are
 * shown as alternates by showPanel, hidePanel and showBottomBar.
 */
package com.alrera.kalostv.ui.video

import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.EventLogger
import analytics.PagePathTracker
import app.ui.util.BindingAdapters
import app.databinding.ChargeProductBinding
import app.databinding.PaymentDialogBinding
import app.databinding.LayoutVipRechargeBindingBase
import app.video.ui.PayMethodAdapter
import app.video.ui.RechargeLayoutListener
import recharge.EpisodeRechargeCloser
import app.subscribe.SubscribeGearAdapter
import util.ClickUtils
import app.util2.DimenUtils
import android.util.Log
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.WebPayGuideBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.widget.MRecy
import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * When iaaVideo is 1, updateAdText and updateUnlockButtons switch to their ad-only form, which
 * blanks freeText and hides the free-count row.
 */
class EpisodeRechargePopupWindow(
    val context1: VideoPlayerActivity,
    var data: MutableList<ChargeProductBean>,
    var subData: List<SubscribeRechargeGearBean>,
    val videoID: Int,
    var episodesContent: EpisodesContent,
    var activityTitle: String?,
    var userPaymentResult: UserPaymentResult?,
    private var iaaVideo: Int
) : EpisodeRechargeWall(context1) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view rather than a
     * separate window content.
     */
    val binding: PaymentDialogBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context1),
            R.layout.popup_episode_recharge_1,
            this,
            true
        )
    /**
     * Created in init before any payment tap can reach selectPayment, which writes supply and
     * payType into it.
     */
    lateinit var adapter: EpisodeRechargePopupWindow.ChargeGearAdapter
    /**
     * While null, clicks and closer codes do nothing, because each call goes through a safe call.
     */
    override var callback: EpisodeRechargeWall.RechargeCallback? = null
    lateinit var subAdapter: SubscribeGearAdapter
    /**
     * Starts true and is only ever set to false, in updateSubGearVisibility, so once cleared it
     * stays cleared for this instance.
     */
    private var showFree = true
    lateinit var headBinding: LayoutVipRechargeBindingBase
    /**
     * These dp values are converted to pixels once and feed the height sum in updatePanelHeight.
     */
    private val gapBelowList = DimenUtils.dipToPx(20.0f)
    private val guideHeight = DimenUtils.dipToPx(60.0f)
    private val bottomMargin = DimenUtils.dipToPx(15.0f)
    private val rowHeight = DimenUtils.dipToPx(108.0f)
    private val headerGap = DimenUtils.dipToPx(7.0f)
    /**
     * Room kept above the panel; subtracted from the screen height, together with bottomMargin, to
     * give the panel's maximum height.
     */
    val titleHeight = DimenUtils.dipToPx(95.0f)
    /**
     * Last height given to rvGears; only a different height resets the list's scroll status to
     * TOP.
     */
    var lastRvHeight = 0
    /**
     * Set by updateSubGearVisibility when any subscription gear has a level above 3.
     */
    private var hasHighLevelGear = false
    /**
     * Registered on iaaRoot at the end of init; it is handed this popup.
     */
    var lisenter: ViewTreeObserver.OnGlobalLayoutListener = RechargeLayoutListener(this)
    /**
     * Index into userPaymentResult.list of the selected method; stays 0 when no method matches the
     * default type.
     */
    var currentPaymentIndex = 0

    /**
     * Setting an episode reads the balance from UserManager at that moment, so coins and bonus are
     * a snapshot; a null episode or price shows 0.
     */
    override var episode: EpisodesContent? = null
        set(value) {
            field = value
            val price = episode?.price ?: 0
            val user = UserManager.getUser()
            binding.tvCoins.text = user.coins.toString()
            binding.tvBonus.text = user.bonus.toString()
            Log.d("balance", "video purchase popup show balance -> " + user.coins)
            binding.tvPrice.text = price.toString()
            // Replaces the shared closer callback, so the popup whose episode was set last
            // receives the codes. "1" requests a refresh, "2" requests ad playback for this
            // videoID, "99" opens payment management and "0" reports dismissal. Any other string
            // is ignored, and each branch returns null.
            EpisodeRechargeCloser.currentCallback = label@{ s: String? ->
                if ("1" == s) {
                    callback?.onRefreshRequested()
                    return@label null
                } else if ("2" == s) {
                    callback?.let {
                        it.onAdPlayedRequested(setOf(videoID))
                    }
                    return@label null
                } else if ("99" == s) {
                    callback?.onPayManageRequested()
                    return@label null
                } else if ("0" == s) {
                    callback?.onRechargeDialogDismissed()
                    return@label null
                } else {
                    return@label null
                }
            }
        }

    companion object {
        const val defaultInt = 0
    }

    init {
        // The payment row shows only for a non-null, non-empty list; otherwise it is hidden and
        // both adapters fall back to supply 0 and payType 1.
        if (userPaymentResult?.list?.isNullOrEmpty() == false) {
            binding.rvPayment.visibility = View.VISIBLE
            // Each method is cleared and then selected if its payType equals defaultSelectType. If
            // several share that type, currentPaymentIndex ends on the last of them; for example,
            // types [2, 1, 1] with default 1 give index 2.
            userPaymentResult?.list?.forEachIndexed { index, method ->
                method.selected = false
                if (userPaymentResult != null && method.payType == userPaymentResult!!.defaultSelectType) {
                    method.selected = true
                    currentPaymentIndex = index
                }
                // 埋点：展示付款方式
                val eventName = PagePathTracker.pageNameOf(
                    VideoPlayerActivity::class.java
                )
                // One display event is logged per listed method, under the page name of
                // VideoPlayerActivity.
                EventLogger.logEvent(
                    eventName,
                    "display_payment_method",
                    mapOf(
                        "payment_method" to method.payType,
                        "bonus_percentage" to method.supply
                    )
                )
            }
            val payMethodAdapter = PayMethodAdapter().apply {
                // A tap passes the row position straight to selectPayment.
                setOnItemClickListener { _, _, position ->
                    selectPayment(position)
                }
            }
            binding.rvPayment.adapter = payMethodAdapter
            payMethodAdapter.setNewInstance(userPaymentResult?.list?.toMutableList<Any>())
        } else {
            binding.rvPayment.visibility = View.GONE
        }
        // Reads the method chosen in the loop above; getOrNull turns an absent list or index into
        // the defaults 0 and 1.
        adapter = ChargeGearAdapter(
            (userPaymentResult?.list?.getOrNull(currentPaymentIndex)?.supply ?: 0),
            (userPaymentResult?.list?.getOrNull(currentPaymentIndex)?.payType ?: 1)
        )
        // The tapped product is looked up in this adapter's own data and handed to
        // onPurchaseRequested.
        adapter.setOnItemClickListener { _, _, position ->
            val product: ChargeProductBean = this.adapter.data[position] ?: return@setOnItemClickListener
            callback?.onPurchaseRequested(product)
        }
        subAdapter = SubscribeGearAdapter(
            true,
            userPaymentResult?.list?.getOrNull(currentPaymentIndex)?.supply ?: 0,
            userPaymentResult?.list?.getOrNull(currentPaymentIndex)?.payType ?: 1
        ).apply {
            setNewInstance(subData.toMutableList())
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.btn_activity -> {}
                    else -> {}
                }
            }
            setOnItemClickListener { _, _, position ->
                data[position].also { gear ->
                    callback?.onPurchaseRequested(gear)
                }
            }
        }
        // The grid is bound to at most the first 6 products, while data keeps the full list.
        binding.pageIndex = iaaVideo
        binding.episodes = data.take(6)
        binding.gridAdapter = adapter
        binding.episodesContent = episodesContent
        UserManager.getUser()
        // With 0 as both measure specs (UNSPECIFIED, size 0), the root measures to the size its
        // content asks for.
        binding.root.measure(defaultInt, defaultInt)
        binding.activity = context1
        setBackgroundDrawable(BitmapDrawable())
        // Inflated without a parent so it can be added to the grid as a header. The header then
        // shifts product rows by headerLayoutCount, which selectPayment and the margin parity in
        // convert depend on.
        headBinding = DataBindingUtil.inflate<LayoutVipRechargeBindingBase>(
            LayoutInflater.from(context), R.layout.layout_vip_recharge, null, false
        ).apply {
            setGearList(subData)
            setGearInfo(subAdapter)
            executePendingBindings()
        }
        binding.gridAdapter?.addHeaderView(headBinding.root)
        // Assigning the strike-through flag replaces any other paint flags on this text.
        binding.oldPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        updateAdText()
        // Tapping the shade hides the panel and logs a close event.
        binding.shadowView.setOnClickListener {
            reportPaywallClose(true)
        }
        // Switches to the bottom bar only when the panel is not visible; showBottomBar checks this
        // itself.
        binding.payLayout.setOnClickListener {
            showBottomBar()
        }
        // Acts only while the unlock bar is showing. showPanel calls onDismissRequested first, so
        // the host sees a dismissal before the primary-unlock request.
        binding.buyLayout.setOnClickListener {
            val view = binding.unlockBar.unlockLayout
            if (View.VISIBLE == view.visibility) {
                showPanel()
                callback?.onPrimaryUnlockRequested()
            }
        }
        binding.rewardLayout.setOnClickListener {
            callback?.onAdUnlockRequested()
        }
        // showPanel already calls onDismissRequested, and this line then calls it a second time.
        binding.unlockBar.backIcon.setOnClickListener {
            showPanel()
            callback?.onDismissRequested()
        }
        binding.freeGroup.setOnClickListener {
        }
        binding.unlockBar.vipButton.setOnClickListener {
        }
        binding.unlockBar.originText.setOnClickListener {
            callback?.onPrimaryUnlockRequested()
        }
        binding.rootLayout.setOnClickListener {
            callback?.onDismissRequested()
        }
        binding.unlockBar.adUnlockGroup.setOnClickListener {
            callback?.onRechargeRequested()
        }
        // Runs before the first layout, when view heights read as 0, so this pass counts only the
        // row heights and fixed gaps.
        updatePanelHeight()
        // Added here and not removed anywhere in this class.
        binding.iaaRoot.viewTreeObserver.addOnGlobalLayoutListener(lisenter)
    }

    /**
     * The ad action is logged only for a shown guide. Storing payGuide also decides whether
     * updatePanelHeight adds guideHeight.
     */
    fun onWebPayGuideChanged(webPayGuideBean: WebPayGuideBean) {
        if (webPayGuideBean.isShow) {
            EventLogger.logAdAction(mapOf("video_id" to videoID, "episode_id" to episodesContent.episodesId))
        }
        binding.payGuide = webPayGuideBean
    }

    fun updateSubGearVisibility() {
        // 计算是否有 level > 3 的项，只有这些高等级才影响展示
        hasHighLevelGear = subData.any { (it.level ?: 0) > 3 }

        // Only without any level-4-or-higher gear can an is_sub gear clear showFree.
        if ((!hasHighLevelGear) && subData.any { tgThis -> tgThis.is_sub }
        ) {
            showFree = false
        }

        // Example: levels [1, 5] show the VIP group; levels [1, 2] with is_sub set on one gear
        // hide it; levels [1, 2] with no is_sub gear show it and log one click event per gear.
        if (hasHighLevelGear) {
            headBinding.vipGroup.visibility = View.VISIBLE
        } else if (showFree) {
            headBinding.vipGroup.visibility = View.VISIBLE
            subData.forEach {
                val map: HashMap<String, Any?> = HashMap()
                map.put("template_id", it.recharge_gear_template_id ?: 0)
                map.put("good_id", it.good_id ?: 0)
                map.put("gear_id", it.recharge_gear_id ?: 0)
                map.put("video_id", episodesContent.videoId)
                // is_paywall is 1 for any positive videoId, otherwise 0.
                map.put("is_paywall", if (episodesContent.videoId > 0) 1 else 0)
                map.put("episode_id", episodesContent.episodesId)
                EventLogger.logAdClick(VideoPlayerActivity::class.java, map)
            }
        } else {
            headBinding.vipGroup.visibility = View.GONE
        }
    }

    private fun setRecyclerViewHeight(height: Int) {
        val lp = binding?.rvGears?.layoutParams
        // Reassigning layoutParams requests a new layout, so it is done only when the height
        // actually differs.
        val changed = lp?.height != height
        lp?.height = height
        if (changed) binding.rvGears.layoutParams = lp
        if (lastRvHeight != height) {
            lastRvHeight = height
            binding.rvGears.currentStatus = MRecy.ScrollStatus.TOP
        }
    }

    /**
     * Clears the flag on the old method, sets it on the new one, and marks every grid product to
     * animate on its next bind. If index is out of range, nothing is selected and both adapters
     * fall back to 0 and 1.
     */
    fun selectPayment(index: Int) {
        userPaymentResult?.list?.getOrNull(currentPaymentIndex)?.selected = false
        userPaymentResult?.list?.getOrNull(index)?.selected = true
        currentPaymentIndex = index
        adapter.data.forEach {
            it?.playAnimation = true
        }
        (binding.rvPayment.adapter as? PayMethodAdapter)?.setList(userPaymentResult?.list)
        adapter.supply = userPaymentResult?.list?.getOrNull(index)?.supply ?: 0
        adapter.payType = userPaymentResult?.list?.getOrNull(index)?.payType ?: 1
        // Skips the header rows. Example: one header and 6 products refreshes positions 1 to 6.
        if (adapter.headerLayoutCount>0) {
            adapter.notifyItemRangeChanged(adapter.headerLayoutCount, adapter.data.size)
        } else {
            adapter.notifyItemRangeChanged(0, adapter.data.size)
        }
        // The subscription adapter gets the same supply and payType values under its badge fields.
        subAdapter.badgeIndex = userPaymentResult?.list?.getOrNull(index)?.supply ?: 0
        subAdapter.badgeCount = userPaymentResult?.list?.getOrNull(index)?.payType ?: 1
        subAdapter.notifyItemRangeChanged(0, subAdapter.data.size)
    }

    /**
     * Stores the full list while the grid shows only the first 6 entries.
     */
    fun updateData(newData: MutableList<ChargeProductBean>) {
        // 最多只显示 6 个
        binding.episodes = newData.take(6)
        this.data = newData
    }

    /**
     * close_method is always sent as 0 from here.
     */
    fun reportPaywallClose(trackAnalytics: Boolean) {
        hidePanel()
        if (trackAnalytics) {
            // 上报充值弹窗关闭
            EventLogger.logEvent(
                "paywall_close",
                actionParams = mapOf(
                    "video_id" to episodesContent.videoId,
                    "close_method" to 0,
                    "episode_id" to episodesContent.episodesId
                )
            )
        }
    }

    /**
     * Works only while the panel is visible. It sums the header, the gear rows, rootLayout plus
     * headerGap and the top section, then clamps the sum to the space left on screen.
     */
    fun updatePanelHeight() {
        System.currentTimeMillis()
        if (binding.iaaRoot.visibility == VISIBLE) {
            // Above API 30 the height comes from the activity's window bounds, otherwise from
            // display metrics.
            val screenHeight = if (Build.VERSION.SDK_INT > 30) {
                (context1 as Activity).windowManager.currentWindowMetrics.bounds.height()
            } else {
                resources.displayMetrics.heightPixels
            }
            val maxHeight = screenHeight - titleHeight - bottomMargin
            val headHeight = headBinding.root.height
            // Rows are counted as in a two-column grid: 1 row for up to 2 gears, 2 rows for 3 or
            // 4, and 3 rows for 5 or 6.
            var listHeight = rowHeight
            // 档位超过 4 个按三行计算，超过 2 个按两行计算
            if ((binding.episodes?.size ?: 0) > 4) {
                listHeight *= 3
            } else if ((binding.episodes?.size ?: 0) > 2) {
                listHeight *= 2
            }
            val rvHeight = headHeight + listHeight
            // A rootLayout with height 0, such as one not laid out yet, adds nothing, not even
            // headerGap.
            val extraHeight = if (binding.rootLayout.height != 0) {
                binding.rootLayout.height + headerGap
            } else {
                0
            }
            val topHeight = binding.topLayout.bottom + gapBelowList +
                (if (binding.payGuide?.isShow == true) guideHeight else 0)
            val totalHeight = rvHeight + extraHeight + topHeight
            val panel = binding.iaaRoot
            // Example in px: header 300 and 5 gears (rows 108) give rv 624; extra 57; top
            // 200+20+60=280; total 961. On an 800 screen the max is 690, so the list gets
            // 690-280-57=353.
            if (totalHeight > maxHeight) {
                val lp = panel.layoutParams
                val changed = lp?.height != maxHeight
                lp?.height = maxHeight
                if (changed) panel.layoutParams = lp
                setRecyclerViewHeight(maxHeight - topHeight - extraHeight)
                return
            }
            // Otherwise the panel takes exactly its content height and the list gets its full
            // rvHeight.
            val lp = panel.layoutParams
            val changed = lp?.height != totalHeight
            lp?.height = totalHeight
            if (changed) panel.layoutParams = lp
            setRecyclerViewHeight(rvHeight)
        }
    }

    /**
     * Unlike hidePanel, this swap plays no animation.
     */
    fun showBottomBar() {
        if (binding.iaaRoot.visibility != VISIBLE) {
            binding.iaaRoot.visibility = View.GONE
            binding.unlockBar.unlockLayout.visibility = View.VISIBLE
            updateUnlockButtons()
        }
    }

    /**
     * removeIf changes, in place, the same list passed to the constructor or updateData, so the
     * caller's list loses its subscription products too.
     */
    fun refreshData() {
        data.removeIf { tgThis -> tgThis.chargeType() == ChargeProductBean.PRODUCT_SUB }
        // 统一刷新时同样只展示前 6 个档位
        binding.episodes = data.take(6)
    }

    /**
     * Time-limited free episodes and iaaVideo 1 both use the single-ad text. Otherwise more than
     * one required ad gives a counted text, such as 3 ads with dayReadAdv 1 ending in " (1/3)". A
     * null advConfig counts as 0 and falls to the single-ad text.
     */
    fun updateAdText() {
        if (episodesContent.isTimeLimitFree == 1 || iaaVideo == 1) {
            binding.unlockBar.adButtonText.text = context.getString(R.string.watch_1_ad_to_unlock)
            if (iaaVideo == 1) {
                // In iaaVideo mode freeText is blanked; for time-limited free episodes it repeats
                // the ad button text.
                binding.freeText.text = ""
            } else {
                binding.freeText.text = binding.unlockBar.adButtonText.text
            }
        }else if ((episodesContent.advConfig?.adUnlockEpisodeNum ?: 0) > 1) {
            binding.unlockBar.adButtonText.text =
                String.format(context.getString(R.string.watch_n_ad_to_unlock), (episodesContent.advConfig?.adUnlockEpisodeNum ?: 0).toString()) +
                " (" + (episodesContent.advConfig?.dayReadAdv) + "/" + (episodesContent.advConfig?.adUnlockEpisodeNum) + ")"
        } else {
            binding.unlockBar.adButtonText.text = context.getString(R.string.watch_1_ad_to_unlock)
        }
        // Always rewritten, whichever ad branch ran.
        binding.unlockBar.freeCountText.text = episodesContent.freeEpisodesLeft1().toString() + " " + episodesContent.freeEpisodes1(false)
    }

    /**
     * Keeps the field and the binding in step before rebuilding the ad texts from the new content.
     */
    fun updateEpisodesContent(newContent: EpisodesContent) {
        episodesContent = newContent
        binding.episodesContent = newContent
        updateAdText()
    }

    /**
     * Buttons are refreshed before the unlock bar becomes visible, so it appears with its final
     * state.
     */
    fun hidePanel() {
        if (binding.iaaRoot.visibility == VISIBLE) {
            val animation = ClickUtils.loadBottomAnimation(0, context1)
            binding.iaaRoot.startAnimation(animation)
            updateUnlockButtons()
            binding.iaaRoot.visibility = View.GONE
            binding.unlockBar.unlockLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Animation argument 1 slides in, where hidePanel passes 0.
     */
    fun showPanel() {
        if (binding.iaaRoot.visibility != VISIBLE) {
            val animation = ClickUtils.loadBottomAnimation(1, context1)
            binding.iaaRoot.startAnimation(animation)
            binding.iaaRoot.visibility = View.VISIBLE
            binding.unlockBar.unlockLayout.visibility = View.GONE
        }
        // Called even when the panel was already visible.
        callback?.onDismissRequested()
    }

    /**
     * This method only ever sets the ad groups to VISIBLE. The early return for free or iaaVideo
     * content skips the display_unlock_method event.
     */
    fun updateUnlockButtons() {
        if (episodesContent.isTimeLimitFree == 1 || iaaVideo == 1) {
            binding.unlockBar.adUnlockGroup.visibility = View.VISIBLE
            binding.unlockBar.adIconGroup.visibility = View.VISIBLE
            if (iaaVideo == 1) {
                binding.unlockBar.freeCountText.visibility = View.GONE
                binding.unlockBar.ic4.visibility = View.GONE
                // 埋点：展示广告解锁按钮
                EventLogger.trackers.trackActionEvent(
                    episodesContent.videoId, episodesContent.episodesId, 1,
                    "display_ad_unlock", 4
                )
            } else {
                binding.unlockBar.ic4.visibility = View.GONE
            }
            return
        }
        // 可以用广告解锁时展示广告解锁按钮
        if (!episodesContent.adCannotUnlock()) {
            // Both ad groups are shown together whenever adCannotUnlock is false.
            binding.unlockBar.adUnlockGroup.visibility = View.VISIBLE
            binding.unlockBar.adIconGroup.visibility = View.VISIBLE
        }
        EventLogger.logEvent(
            "display_unlock_method",
            actionParams = mapOf(
                "video_id" to episodesContent.videoId,
                "episode_id" to episodesContent.episodesId
            )
        )
        // 埋点：展示广告解锁按钮
        if (!episodesContent.adCannotUnlock()) {
            EventLogger.trackers.trackActionEvent(
                episodesContent.videoId, episodesContent.episodesId, 1,
                "display_ad_unlock", 4
            )
        }
    }

    /**
     * Only stores the value; the texts and buttons change on the next updateAdText or
     * updateUnlockButtons call.
     */
    fun setIAAVideo(iaaVideo: Int) {
        this.iaaVideo = iaaVideo
    }

    /**
     * Tracks the panel alone; the unlock bar's visibility plays no part.
     */
    override val wallVisible: Boolean
        get() = binding.iaaRoot.visibility == VISIBLE

    /**
     * supply and payType are read on each bind, so changing them and notifying rows redraws the
     * amounts.
     */
    inner class ChargeGearAdapter(
        var supply: Int,
        var payType: Int
    ) :
        BaseQuickAdapter<ChargeProductBean, BaseDataBindingHolder<ChargeProductBinding>>(R.layout.item_topup_window_1) {
        /**
         * Keyed by holder, so a recycled holder's previous countdown can be cancelled before it
         * binds another product.
         */
        private val timers = HashMap<BaseDataBindingHolder<ChargeProductBinding>, TimeLeftCountdown>()
        override fun convert(holder: BaseDataBindingHolder<ChargeProductBinding>, item: ChargeProductBean) {
            val baseHolder = holder
            val product: ChargeProductBean? = item
            // 绑定 | Bind
            val baseBinding =
                baseHolder.dataBinding as ChargeProductBinding?
            baseBinding?.let {
                it.setProduct(product)
                it.setPriceValue(supply)
                it.setCountValue(payType)
            }
            (baseHolder.dataBinding as ChargeProductBinding?)?.let {
                // Shown amounts add the method's supply. Example: product supply 100 with method
                // supply 20 shows 120.
                if (product?.playAnimation == true) {
                    // 充值金额 和 赠送金币 的数字动画 | Number animation for recharge amount and gift coins
                    BindingAdapters.setTextStyle(it.tvSupplyNumber, null, (product.supply + supply).toString(), baseHolder.itemView.context.getColor(R.color.white), 10, null, false)
                    BindingAdapters.setTextStyle(
                        (baseHolder.dataBinding as ChargeProductBinding).tvVouchers, null, "${product.getRealBonus(supply)}",
                        baseHolder.itemView.context.getColor(R.color.home_tab_select_color), 12, Typeface.BOLD, false
                    )
                    // Cleared after one animated bind, so later binds take the plain branch until
                    // selectPayment sets it again.
                    product.playAnimation = false
                } else {
                    // 充值金额 和 赠送金币 的数字
                    BindingAdapters.setTextStyle(it.tvSupplyNumber, null, ((product?.supply ?: 0) + supply).toString(), baseHolder.itemView.context.getColor(R.color.white), 10, null, true)
                    BindingAdapters.setTextStyle(
                        (it.tvVouchers), null, "${product?.getRealBonus(supply)}",
                        baseHolder.itemView.context.getColor(R.color.home_tab_select_color), 12, Typeface.BOLD, true
                    )
                }
            }
            // 根据布局的位置设置左右间距 | Set left and right margins according to layout position
            val params = baseHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
            // absoluteAdapterPosition includes the header, so with one header the first product
            // (position 1) gets a start of 16dp and an end of 5dp.
            if (baseHolder.absoluteAdapterPosition % 2 != 1) {
                params.marginStart = DimenUtils.dipToPx(5F)
                params.marginEnd = DimenUtils.dipToPx(16F)
            } else {
                params.marginStart = DimenUtils.dipToPx(16F)
                params.marginEnd = DimenUtils.dipToPx(5F)
            }
            baseHolder.itemView.layoutParams = params
            baseBinding?.executePendingBindings()
            // 开启限时优惠倒计时
            (baseHolder.dataBinding as ChargeProductBinding?)?.let {
                val isActivityGear = product?.isActivityGear == 1
                val timeLayout = it.timeLayout
                val timeTv = it.timeTv
                // time is in seconds and is compared with milliseconds below; a missing time gives
                // 0, which hides the countdown.
                val endTime = product?.time ?: 0L
                baseHolder.layoutPosition
                val startTime = System.currentTimeMillis()
                Log.d(
                    "订阅列表",
                    "startTime: $startTime   endTime:$endTime"
                )
                // Stops any countdown still tied to this holder before it is reused.
                timers.remove(baseHolder)?.cancel()
                // Example: time set 90 seconds ahead gives about 90000 ms; a past or zero time
                // gives a non-positive value and hides timeLayout.
                val endTimeAll = endTime * 1000 - startTime
                if (endTimeAll > 0) {
                    timers[baseHolder] = TimeLeftCountdown(endTimeAll, isActivityGear, timeLayout, timeTv).apply { start() }
                } else {
                    timeLayout.visibility = View.GONE
                }
            }
        }
    }
}
