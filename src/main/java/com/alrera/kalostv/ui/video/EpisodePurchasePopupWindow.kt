/*
 * Builds the purchase popup for a locked episode in the video player. The init block inflates
 * popup_episode_purchase and fills the binding from the constructor's episode, ad mode and rate.
 * It also wires click listeners that each receive this popup. Coin, bonus and price texts are
 * filled only when the episode property is assigned later, because its initializer sets the
 * backing field without running the setter. updateEpisodesContent swaps the episode and refreshes
 * the unlock text, and showWall slides in the footer.
 */
package com.alrera.kalostv.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import app.video.ui.ActionTouchListener
import app.video.ui.EpisodePurchaseCheckListener
import app.video.ui.PurchaseClickListener
import app.video.ui.PurchasePopupClickListener
import app.ads.UnlockAdManager
import app.databinding.EpisodeItemBinding
import util.ClickUtils
import app.util.LogUtils
import app.web.layout.ActivityUtils
import app.dispatch2.ClickDispatcher
import account.viewmodel.SwitchingClickListener
import welfare.CallbackDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable

@SuppressLint("ClickableViewAccessibility")
class EpisodePurchasePopupWindow(
    @JvmField val activity: VideoPlayerActivity,
    @JvmField var episodesContent: EpisodesContent,
    autoUnlock: Boolean,
    var rate: Int,
    @JvmField var iaaVideo: Int
) : PurchasePopupWall(activity) {
    /**
     * 绑定数据模型
     */
    val binding: EpisodeItemBinding

    /**
     * @param activity 宿主activity
     * @param episodesContent 剧集信息
     * @param autoUnlock 是否自动解锁
     */
    init {
        // 获取LayoutInflater
        val inflater = LayoutInflater.from(activity)
        // 绑定数据
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_episode_purchase, this, true, null)
        CompositeDisposable()
        // 设置解锁方式
        binding.setIaaVideo(iaaVideo)
        // 获取用户信息
        UserManager.getUser()
        // 填充参数
        binding.episode = episodesContent
        // 手势处理
        binding.contentLayout.setOnTouchListener(ActionTouchListener(0))
        // 设置数据
        binding.context = activity
        this.setBackgroundDrawable(BitmapDrawable())
        // 设置是否自动解锁
        binding.selectBox.isChecked = autoUnlock
        // Serializes the whole episode with Gson only so it can be logged under a debug tag.
        val gsonBuilder = Gson()
        val toJson = gsonBuilder.toJson(episodesContent)
        LogUtils.logDebug("数据看看", toJson)
        // 中线
        binding.tagText.paint.flags = binding.tagText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The bulk-discount subtitle shows only when the activity's purchaseMode is 1; any other
        // value removes it from layout.
        binding.subtitleText.visibility = if (activity.purchaseMode == 1) View.VISIBLE else View.GONE
        UpdateLockEpisodeBtn()
        binding.subtitleText.text = activity.getResources().getString(R.string.bulk_unlock_with_20_off, rate)
        binding.purchaseButton.setOnClickListener(PurchaseClickListener(this, 0))
        binding.selectBox.setOnCheckedChangeListener(EpisodePurchaseCheckListener(this))
        binding.divider.setOnClickListener(PurchasePopupClickListener(this, 0))
        // Unlike its siblings, this click goes straight to callback, which is read at click time,
        // so it does nothing while callback is null.
        binding.statusInclude.dividerMiddle.setOnClickListener { callback?.onPurchaseClick() }
        binding.statusInclude.dividerTop.setOnClickListener(ClickDispatcher(this, 14))
        binding.statusInclude.dividerBottom.setOnClickListener(PurchaseClickListener(this, 1))
        binding.switchButton.setOnClickListener(SwitchingClickListener(this, 8))
        binding.subtitleText.setOnClickListener(PurchasePopupClickListener(this@EpisodePurchasePopupWindow, 1))
    }

    /**
     * Picks the unlock text by priority: ad-video mode (iaaVideo 1) blanks it, a time-limited free
     * episode asks for one ad, an advConfig unlocking more than one episode shows its count and
     * daily progress, and anything else, including a null advConfig, gets the generic text.
     */
    fun UpdateLockEpisodeBtn() {
        if (iaaVideo == 1) {
            binding.progressText.setText("")
            return
        }
        if (episodesContent.isTimeLimitFree == 1) {
            binding.progressText.setText(context.getString(R.string.watch_1_ad_to_unlock))
            return
        }
        // Example: adUnlockEpisodeNum 3 and dayReadAdv 1 give the formatted text for 3 followed by
        // " (1/3)"; a value of 1 or 0 falls to the else branch.
        val unlockNum = episodesContent.advConfig?.adUnlockEpisodeNum ?: 0
        if (unlockNum > 1) {
            val format = context.getString(R.string.ad_to_unlock_the_episode_for_free)
            val unlockText = String.format(format, (episodesContent.advConfig?.adUnlockEpisodeNum ?: 0).toString())
            binding.progressText.setText(unlockText +
                    " (" +
                    episodesContent.advConfig?.dayReadAdv +
                    "/" +
                    episodesContent.advConfig?.adUnlockEpisodeNum +
                    ")")
        } else {
            binding.progressText.setText(ActivityUtils.getAppContext().getString(R.string.watch_an_ads_to_unlock_the_episode_for_free))
        }
    }

    /**
     * 内容区域是否可见
     */
    override val wallVisible: Boolean
        get() = binding.footerLayout.visibility == View.VISIBLE

    companion object {
        const val initialFlag = 0
    }

    /**
     * 宿主Activity
     */
    val context1: Context
        get() = activity

    /**
     * 是否自动解锁状态
     */
    private var autoUnlock = autoUnlock

    /**
     * Stores the flag only; selectBox keeps whatever checked state it already shows.
     */
    fun setAutoUnlock(z: Boolean) {
        autoUnlock = z
    }

    /**
     * Only the field changes; binding.setIaaVideo and UpdateLockEpisodeBtn are not rerun, so the
     * shown text keeps the old mode until UpdateLockEpisodeBtn runs again.
     */
    fun setIAAVideo(i: Int) {
        iaaVideo = i
    }

    /**
     * 绑定数据
     */
    override var episode: EpisodesContent? = null
        /**
         * 绑定数据
         */
        set(value) {
            // Stored first because the price lookup below reads episode through this property; a
            // null episode shows price 0.
            field = value
            // 获取购买价格
            val price = episode?.price ?: 0
            // 获取用户信息
            val user = UserManager.getUser()
            // Coin text uses the plural suffix only above 1: 5 coins gets str_space_coins, while 1
            // or 0 gets the other string, and bonus follows the same rule.
            LogUtils.logDebug("balance", "video purchase popup show balance -> " + user.coins)
            // 显示金币
            binding.priceText.text =
                "" + user.coins.toString() + ((if (user.coins > 1) activity.getString(R.string.str_space_coins) else activity.getString(R.string.str_coins_space_smaill_space)))
            // 显示赠送金
            val bonusText = "" + user.bonus + " " + ((if (user.bonus > 1) activity.getString(
                R.string.str_bonus
            ) else activity.getString(R.string.str_space_small_bonus)))
            binding.titleText.text = bonusText
            // 显示价格
            binding.authorText.text = "" + (price)
            // 初始化回调
            UnlockAdManager.unlockCallback = { what, seconds -> CallbackDispatcher(this, 2).invoke(what, seconds) }
        }

    /**
     * 配置数据和状态
     */
    fun updateEpisodesContent(newContent: EpisodesContent) {
        // Assigned before UpdateLockEpisodeBtn, which reads episodesContent; the episode property
        // and its coin texts are left unchanged.
        this.episodesContent = newContent
        binding.episode = newContent
        UpdateLockEpisodeBtn()
    }

    /**
     * 购买回调接口
     */
    override var callback: PurchasePopupWall.PurchaseCallback? = null

    /**
     * 显示购买确认界面
     */
    fun showWall() {
        // 内容区域不可见，显示内容区域
        if (!wallVisible) {
            // Only a hidden footer is animated in; once it is VISIBLE, wallVisible is true and
            // later calls return without restarting the animation.
            val animator = ClickUtils.loadBottomAnimation(
                1,
                activity
            )
            binding.footerLayout.startAnimation(animator)
            binding.footerLayout.visibility = View.VISIBLE
            binding.statusInclude.contentLayout.visibility = View.GONE
        }
    }
}
