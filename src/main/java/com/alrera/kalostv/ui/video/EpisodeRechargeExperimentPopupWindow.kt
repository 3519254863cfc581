/*
 * Builds an episode paywall popup that shows the user's coin and bonus balances and the episode
 * price, a recharge product list with an optional retention product and its countdown, and a
 * subscription panel. The init block wires the adapters and click listeners and binds the first
 * data. Later, the overridden callbacks re-bind products, subscription gears, episode content and
 * user data. updateSelectedGear sets selectedGear and hasSubGear, and refreshPopupState reads them
 * along with shouldShowSub to choose which section is visible. The onLayout override stretches the
 * list container when the popup is short.
 */
package com.alrera.kalostv.ui.video

import popup.BonusClickListener
import popup.CloseClickListener
import popup.RechargeCountDown
import popup.SubscribeButtonListener
import popup.SubscribeItemClickListener

import event.EventBusHolder

import listener.GearClickListener
import listener.LoginListener
import listener.PayButtonListener
import listener.PopupClickListener

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

import app.common.MapUtils

import util.DensityUtil
import android.util.Log

import databinding.PopupEpisodeRechargeExperimentBinding
import databinding.SubscribeItemBinding
import app.databinding.ChargeProductItemBinding

import io.reactivex.disposables.CompositeDisposable

import language.LanguageUtil
import recharge.RechargeManager
import recycler.BaseBindingAdapter

import java.util.HashMap

import kotlin.Pair

class EpisodeRechargeExperimentPopupWindow(
    val context1: Context,
    val data: List<ChargeProductBean>,
    var subData: List<SubscribeRechargeGearBean>,
    val videoID: Int,
    var episodesContent: EpisodesContent
) : EpisodeRechargeWall(context1) {

    /**
     * Set to true once a level-4 gear is found and never set back to false here, so the subscribe
     * panel stays chosen for this popup.
     */
    private var hasSubGear = false
    /**
     * Keeps the last level-4 gear found; a later subData with no level-4 gear leaves this old
     * value in place.
     */
    private var selectedGear: SubscribeRechargeGearBean? = null
    /**
     * Guards the episode event in updateSelectedGear so it is posted at most once per popup
     * instance.
     */
    private var analyticsSent = false
    /**
     * Held so the running retention countdown can be cancelled before a new one replaces it.
     */
    private var countDown: RechargeCountDown? = null

    override var callback: EpisodeRechargeWall.Callback? = null

    /**
     * Rebuilds the balance and price labels on every assignment and registers a new LoginListener
     * with RechargeManager each time.
     */
    override var episode: EpisodesContent? = null
        set(value) {
            field = value
            // The getter returns the value just stored, so a null episode gives a price of 0.
            val episodeCopy = episode
            val price = episodeCopy?.price ?: 0

            val userManager = UserManager
            val user = userManager.user

            // Only values above 1 get the first unit string, so 0 and 1 coins both use the second;
            // the bonus and price labels follow the same rule.
            val currencyUnit = if (user.coins > 1) {
                context1.getString(R.string.str_space_coins)
            } else {
                context1.getString(R.string.str_coins_space_smaill_space)
            }

            binding.coinsText.text = "${user.coins}${currencyUnit}"

            val bonusUnit = if (user.bonus > 1) {
                context1.getString(R.string.str_bonus)
            } else {
                context1.getString(R.string.str_space_small_bonus)
            }

            binding.bonusBalanceText.text = "${user.bonus} $bonusUnit"

            Log.d("balance", "video purchase popup show balance -> ${user.coins}")

            val priceText = if (price > 1) {
                "${price}${context1.getString(R.string.str_space_coins)}"
            } else {
                "${price}${context1.getString(R.string.str_coins_space_smaill_space)}"
            }

            binding.priceText.text = priceText

            RechargeManager.loginListener = LoginListener(this)
        }

    /**
     * Inflated and attached to this view; it is declared above the init block so it exists before
     * init uses it.
     */
    val binding: PopupEpisodeRechargeExperimentBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context1), R.layout.popup_episode_recharge_experiment, this, true
    )

    /**
     * Starts true and becomes false as soon as any gear has is_sub; nothing here sets it back to
     * true.
     */
    private var shouldShowSub = true

    lateinit var adapter: RechargeAdapter
    lateinit var subAdapter: SubscribeAdapter

    companion object {
        const val DEFAULT_ID = 0
    }

    init {
        CompositeDisposable()
        // The result is discarded, but the cast throws ClassCastException unless the popup is
        // built from a BaseActivity. The cast to LifecycleOwner below likewise requires one.
        context1 as BaseActivity

        adapter = RechargeAdapter(R.layout.item_topup_window)
        adapter.onItemClickListener = GearClickListener(this, 0)

        binding.retentionLayout.setOnClickListener(PayButtonListener(this, 0))

        subAdapter = SubscribeAdapter()
        subAdapter.onItemClickListener = SubscribeItemClickListener(this, 2)

        binding.rechargeList.addOnScrollListener(RechargeListScrollListener(this))

        // Runs before the adapter is bound, so the retention section and the products are already
        // in the binding when the layout first renders.
        updateProductList(data)
        binding.adapter = adapter
        binding.subData = subData
        binding.subAdapter = subAdapter
        binding.episode = episodesContent
        val userManager = UserManager
        binding.user = userManager.user
        // Zero for both specs means MeasureSpec.UNSPECIFIED, so the root gets its natural measured
        // size before it is shown.
        binding.root.measure(0, 0)
        binding.lifecycleOwner = context1 as LifecycleOwner
        setBackgroundDrawable(BitmapDrawable())

        binding.closeButton.setOnClickListener(PopupClickListener(this, 1))

        binding.subscribeLayout.bonusText.setOnClickListener(BonusClickListener(this, 2))

        binding.subscribeLayout.subscribeTip.setOnClickListener(SubscribeButtonListener(this, 2))

        binding.confirmButton.setOnClickListener(CloseClickListener(this, 1))
    }

    /**
     * Recomputes the selection only if one was already made; otherwise selection waits for
     * refreshPopupState.
     */
    override fun onSubDataChanged(newSubData: List<SubscribeRechargeGearBean>) {
        subData = newSubData
        binding.subData = newSubData
        if (selectedGear != null) {
            updateSelectedGear()
        }
    }

    /**
     * Has three outcomes. A level-4 gear shows the subscribe panel and hides the list (8 is
     * View.GONE, 0 is View.VISIBLE). With no such gear and no subscribed gear, the list shows and
     * a subscribe event is posted for the first gear. Otherwise both sections are hidden.
     */
    override fun refreshPopupState() {
        updateSelectedGear()
        for (gear in subData) {
            if (gear.is_sub) {
                shouldShowSub = false
            }
        }
        if (hasSubGear) {
            binding.rechargeList.visibility = 8
            binding.subscribeLayout.root.visibility = 0
        } else {
            binding.subscribeLayout.root.visibility = 8
            if (shouldShowSub) {
                binding.rechargeList.visibility = 0
                if (subData.isNotEmpty()) {
                    val params = HashMap<String, Any>()
                    // Missing ids are sent as 0, so the event always carries all three keys.
                    params.put("template_id", subData[0].recharge_gear_template_id ?: 0)
                    params.put("good_id", subData[0].good_id ?: 0)
                    params.put("gear_id", subData[0].recharge_gear_id ?: 0)
                    EventBusHolder.postSubscribeEvent(VideoPlayerActivity::class.java, params)
                }
            } else {
                binding.rechargeList.visibility = 8
            }
        }
    }

    /**
     * Splits products on isRetentionGear == 1. Only the first retention product is bound and
     * counted down; the rest become the regular list.
     */
    override fun updateProductList(newData: List<ChargeProductBean>) {
        val retentionList = mutableListOf<ChargeProductBean>()
        val products2 = mutableListOf<ChargeProductBean>()

        for (product in newData) {
            if (product.isRetentionGear == 1) {
                retentionList.add(product)
            } else {
                products2.add(product)
            }
        }

        if (retentionList.isNotEmpty()) {
            binding.bindRetention(retentionList[0])
            binding.retentionLayout.visibility = 0
            val hourText = binding.tvHour
            val minuteText = binding.tvMinute
            val secondText = binding.tvSecond
            val endTime = retentionList[0].time
            // The end time is in seconds and is converted to milliseconds; an end 90 s ahead gives
            // 90000.
            val valueL = endTime * 1000 - System.currentTimeMillis()
            if (valueL != 0L) {
                // Cancelled first so that two countdowns never write to the same hour, minute and
                // second labels.
                countDown?.cancel()

                val newCountDown = RechargeCountDown(
                    valueL, hourText, minuteText, secondText, this, 1
                )
                countDown = newCountDown
                newCountDown.start()
            }
        }
        binding.products = products2
    }

    fun updateSelectedGear() {
        var first: SubscribeRechargeGearBean? = null

        // The first gear with level 4 becomes the selected gear
        for (gear in subData) {
            // level is nullable and compared as an Int; for levels [2, 4, 4], the gear at index 1
            // is chosen.
            val level = gear.level
            if (level != null && level.toInt() == 4) {
                first = gear
                break
            }
        }

        if (first != null) {
            hasSubGear = true
            selectedGear = first
            // Posts the video and episode ids and then flushes, but only the first time a level-4
            // gear is found.
            if (!analyticsSent) {
                analyticsSent = true
                EventBusHolder.postEpisodeEvent(
                    VideoPlayerActivity::class.java,
                    MapUtils.mapOf(
                        Pair("video_id", episodesContent.videoId),
                        Pair("episode_id", episodesContent.episodesId)
                    )
                )
                EventBusHolder.flush()
            }
        }
        // Rebinds even when nothing new was found, so the panel keeps showing the previous
        // selection.
        binding.subscribeLayout.selected = selectedGear
    }

    /**
     * Each call with canUnlock == 1 posts another unlock event marked is_paywall 1; repeated
     * updates are not deduplicated.
     */
    override fun onContentUpdated(newContent: EpisodesContent) {
        episodesContent = newContent
        binding.episode = newContent
        if (newContent.canUnlock == 1) {
            val params = HashMap<String, Any?>()
            params.put("video_id", newContent.videoId)
            params.put("episode_id", newContent.episodesId)
            params.put("is_paywall", 1)
            EventBusHolder.postUnlockEvent(params)
        }
    }

    override fun refreshUser() {
        val userManager = UserManager
        binding.user = userManager.user
    }

    /**
     * Runs on every layout pass, and the container height is only ever raised here.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Log.d("setHight_recharge", "1")

        val displayMetrics = DisplayMetrics()
        (context1 as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels

        val layoutParams = binding.listContainer.layoutParams
        // On a 2000 px screen the target is 1000; a measured height of 800 sets the container to
        // 1000, while 0 (not yet measured) is skipped.
        val targetHeight = screenHeight / 2

        // A popup shorter than half the screen gets its list container stretched to half the screen
        if (measuredHeight in 1 until targetHeight) {
            layoutParams.height = targetHeight
            binding.listContainer.layoutParams = layoutParams
        }
    }

    /**
     * A nested, non-inner class, so it holds no reference to the popup; it gets its data only
     * through items.
     */
    class RechargeAdapter(layoutResId: Int) :
        BaseBindingAdapter<ChargeProductBean, ChargeProductItemBinding>(layoutResId) {
        /**
         * Countdowns are keyed by holder so that a recycled holder drops the timer it started for
         * its previous position.
         */
        private val timers = HashMap<BaseDataBindingHolder<ChargeProductItemBinding>, TimeLayoutCountDown>()
        override fun onBind(holder: BaseDataBindingHolder<ChargeProductItemBinding>, position: Int) {
            holder.dataBinding?.let {
                it.product = items!![position]
            }
            holder.dataBinding?.executePendingBindings()

            holder.dataBinding?.let {
                val timeLayout = it.timeLayout
                val timeTv = it.timeTv
                // Also in seconds; it is multiplied by 1000 below and compared against the current
                // milliseconds.
                val startTime = items!![position].time
                val currentTimeMillis = System.currentTimeMillis()

                val sb = StringBuilder()
                sb.append("startTime: ")
                sb.append(currentTimeMillis)
                sb.append("   endTime:")
                sb.append(startTime)

                Log.d("订阅列表", sb.toString())
                val valueL = startTime * 1000 - currentTimeMillis
                // Removing the entry before starting a new timer means each holder has at most one
                // live countdown.
                timers.remove(holder)?.cancel()

                // An end time that has already passed hides the time layout instead of starting a
                // countdown.
                if (valueL <= 0) {
                    timeLayout.visibility = 8
                } else {
                    timers[holder] = TimeLayoutCountDown(valueL, timeLayout, timeTv).apply { start() }
                }
            }
        }
    }

    /**
     * An inner class because it binds the popup's subData by position instead of its own items, so
     * the two lists must stay the same length.
     */
    inner class SubscribeAdapter :
        BaseBindingAdapter<SubscribeRechargeGearBean, SubscribeItemBinding>(R.layout.item_subscribe_window) {

        /**
         * Read once when the adapter is created, so a later language change does not reach
         * already-built rows.
         */
        private val langCode: String = LanguageUtil.currentLanguage()

        override fun onBind(holder: BaseDataBindingHolder<SubscribeItemBinding>, position: Int) {
            // The width is the screen width minus 2 × 16 dp minus 24 dp, and -2 is WRAP_CONTENT.
            // For example, if 16 dp is 48 px and 24 dp is 72 px, a 1080 px screen gives 912 px.
            val lp = ConstraintLayout.LayoutParams(
                this@EpisodeRechargeExperimentPopupWindow.context.resources.displayMetrics.widthPixels - DensityUtil.dp2px(16.0f) * 2 - DensityUtil.dp2px(24.0f),
                -2
            )

            // Only the last row gets a 10 dp left margin; when items is null, the fallback makes
            // position 0 count as the last row.
            if (holder.layoutPosition == (items?.size ?: 1) - 1) {
                lp.setMargins(DensityUtil.dp2px(10.0f), 0, 0, 0)
            } else {
                lp.setMargins(0, 0, 0, 0)
            }
            holder.itemView.layoutParams = lp

            holder.dataBinding?.let {
                it.subscribe = subData[position]
                // The flag is true only for the "es" language code.
                it.language = langCode == "es"
            }
            holder.dataBinding?.executePendingBindings()
        }
    }
}
