/*
 * Shows the batch-unlock options for one video, taken from the activity-scoped
 * PlayerViewModel.batchUnlockData, in a three-column grid. Each selectItem call moves the
 * isSelected flag, rebuilds the price text, chooses the confirm action by comparing totalPrice
 * with userCoins, and reports a click event. userCoins changes only in refreshBalance, which also
 * redraws the title. dismiss notifies the activity and then dismissCallback.
 */
package app.video.ui

import account.viewmodel.SwitchingClickListener
import analytics.EventReporter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.BaseBindingAdapter
import app.databinding.BatchUnlockBinding
import app.databinding.PopupBatchUnlockBinding
import app.dispatch2.ClickDispatcher
import app.video.player.EpisodeActionObserver
import com.alrera.kalostv.api.ApiServices
import app.ui.common.LengthUtils
import app.ui.common.MultiListener
import app.util.EventParams
import app.util.StringConcat
import android.util.Log
import app.video.player.PlayerViewModel
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.BatchUnlockBean
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class VideoRechargePopup(val activity: VideoPlayerActivity, val videoId: Int) : PopupWindow(activity) {

    val binding: PopupBatchUnlockBinding = PopupBatchUnlockBinding.inflate(LayoutInflater.from(activity))
    val viewModel: PlayerViewModel
    var dismissCallback: VideoPlayerActivity.DismissCallback? = null
    @JvmField
    var callback: VideoPlayerActivity.RechargeCallback? = null

    var items: List<BatchUnlockBean>? = null
    /**
     * Index of the selected option. selectItem clears the flag at this index before setting the
     * new one, so the index must be valid for the list passed in.
     */
    var selectedIndex = 0
    var totalPrice = 0
    /**
     * Balance copied from UserManager.user by refreshBalance, and 0 until that runs.
     */
    var userCoins = 0

    lateinit var adapter: BatchUnlockAdapter
    init {
        // 获取用户信息
        UserManager.user

        // 加载布局
        val contentView = binding.root
        // measure(0, 0) passes UNSPECIFIED specs, so the content is measured at its natural size.
        contentView.measure(0, 0)
        this.contentView = contentView
        binding.lifecycleOwner = activity

        // 设置弹窗尺寸
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        // 设置背景
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true

        // 设置 RecyclerView
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = SingleSpanLookup()
        binding.unlockList.layoutManager = layoutManager


        adapter = BatchUnlockAdapter()

        // Because the provider is scoped to the activity, this is the same PlayerViewModel
        // instance the activity uses.
        viewModel = ViewModelProvider(activity).get(PlayerViewModel::class.java)

        (viewModel.batchUnlockData.value as BatchUnlockDataBean?)?.let {
            items = it.list
            binding.setBatchUnlockData(it)
            binding.setViewModel(adapter)
            // At first selectedIndex is 0, so the clear and the set both act on item 0, and it
            // ends up selected.
            selectItem(selectedIndex, it.list)
            adapter.setOnItemClickListener(MultiListener(10, this, it))
        }
        binding.closeIcon.setOnClickListener(ClickDispatcher(this, 13))
    }

    override fun dismiss() {
        // The window closes first, and only then are the activity and the optional dismissCallback
        // notified.
        super.dismiss()
        activity.onRechargePopupDismiss()
        dismissCallback?.onDismiss()
    }

    fun selectItem(index: Int, datas: List<BatchUnlockBean>?) {
        datas?.let { list ->
            list[selectedIndex].isSelected.set(false)
            val item = list[index]
            item.isSelected.set(true)
            selectedIndex = index
            totalPrice = item.discountPriceSum

            // 构造 SpannableStringBuilder
            val ssb = SpannableStringBuilder()
            val priceStr = activity.getString(R.string.price)
            val discountPriceSum = totalPrice.toString()
            // Totals of 0 or 1 take str_coins_space_smaill_space, and totals of 2 or more take
            // str_space_coins. The original price follows the same rule.
            val unitStr = if (totalPrice > 1) activity.getString(R.string.str_space_coins) else activity.getString(R.string.str_coins_space_smaill_space)
            val originalPriceSum = item.originalPriceSum.toString()
            val originalUnitStr = if (item.originalPriceSum > 1) activity.getString(R.string.str_space_coins) else activity.getString(R.string.str_coins_space_smaill_space)

            ssb.append(priceStr)
            ssb.append(" ")
            ssb.append(discountPriceSum)
            ssb.append(unitStr)
            // Bold starts right after priceStr, at the space, and LengthUtils.plusLength computes
            // where it ends.
            ssb.setSpan(StyleSpan(Typeface.BOLD),
                priceStr.length, LengthUtils.plusLength(discountPriceSum.length + priceStr.length, 1, unitStr), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // When rate is non-zero, two spaces and the original price with its unit are appended
            // and styled.
            if (item.rate != 0) {
                ssb.append("  ")
                ssb.append(originalPriceSum)
                ssb.append(originalUnitStr)
                // All three spans share one start computed by LengthUtils.plusLength and run to
                // ssb.length, the end of the original price.
                ssb.setSpan(StrikethroughSpan(),
                    LengthUtils.plusLength(discountPriceSum.length + priceStr.length, 3, unitStr),
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.color_FF999999)),
                    LengthUtils.plusLength(discountPriceSum.length + priceStr.length, 3, unitStr),
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(RelativeSizeSpan(0.93f),
                    LengthUtils.plusLength(discountPriceSum.length + priceStr.length, 3, unitStr),
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.messageView.text = ssb

            // 更新按钮文字和点击事件
            binding.confirmButton.run {
                // An equal balance is enough: 50 coins against a 50-coin option shows unlock_now.
                if (userCoins >= totalPrice) {
                    text = activity.getString(R.string.unlock_now)
                    setOnClickListener {
                        // The popup is dismissed right after subscribing, without waiting for the
                        // response, which EpisodeActionObserver receives.
                        ApiServices.getInstance().batchUnlock(videoId, item.id)
                            .subscribe(EpisodeActionObserver(viewModel, 0))
                        dismiss()
                    }
                } else {
                    text = activity.getString(R.string.insufficient_coins_go_to_top_up)
                    setOnClickListener(SwitchingClickListener(this@VideoRechargePopup, 7))
                }
            }

            // 上报批量解锁条目点击事件
            val actionParams = HashMap<String, Any?>()
            actionParams["video_id"] = videoId
            actionParams["step_discount_id"] = item.id
            val params = HashMap<String, Any?>()
            if (actionParams.isNotEmpty()) {
                params["action_params"] = actionParams
            }
            EventParams.putEventInfo(params, "event_name", "click_batch_unlock_item", VideoRechargePopup::class.java, "current_page")
            EventReporter.report(params)
        }
    }

    fun refreshBalance() {
        // Only the index is reset here; isSelected flags change only inside selectItem.
        selectedIndex = 0
        // 获取用户信息
        val user = UserManager.user
        val ssb = SpannableStringBuilder()
        val openTitle = activity.getString(R.string.sub_coin_bonus)
        val coinNum = StringConcat.concat(" ", user.coins)
        val coinName = if (user.coins > 1) activity.getString(R.string.str_space_coins) else activity.getString(R.string.str_coins_space_smaill_space)
        ssb.append(openTitle)
        ssb.append(coinNum)
        ssb.append(coinName)
        // Bold covers the number and unit after openTitle, and INCLUSIVE_EXCLUSIVE also applies it
        // to text later inserted at the span's start.
        ssb.setSpan(StyleSpan(Typeface.BOLD), openTitle.length, openTitle.length + coinNum.length  + coinName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleView.text = ssb
        userCoins = user.coins
    }
    inner class BatchUnlockAdapter : BaseBindingAdapter<BatchUnlockBean, BatchUnlockBinding>(R.layout.item_batch_unlock) {
        override fun onBindItem(holder: BaseDataBindingHolder<BatchUnlockBinding>, position: Int) {
            val list = data
            val batchUnlockBean = if (list != null) list[position] else null
            holder.dataBinding?.setBatchUnlockBean(batchUnlockBean)
            holder.dataBinding?.executePendingBindings()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Reads the balance from UserManager.user, which can differ from userCoins if
        // refreshBalance has not run.
        Log.d("balance", "video recharge popup showAtLocation balance -> ${UserManager.user.coins}")
    }
}
