/*
 * Binds a retention popup layout: it locates its views, wires three click callbacks and shows a
 * RetentionGood's coin count and price string. Calling setGood or setting the action listener ORs
 * a bit into dirtyFlags and requests a rebind. executeBindings copies and clears those flags under
 * a lock, applies fixed styling and listeners only on a full rebind, and refreshes the text when
 * the good changed or on a full rebind. Clicks reach onClick by callback id: pay logs events and
 * reports true through the dialog's onResult, task opens the welfare fragment, and close dismisses
 * the dialog and reports false.
 */
package app.databinding

import app.dispatch2.MultiEventDispatcher

import app.ui.util.ImageLoader2

import analytics.EventLogger
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import app.dispatch.BundleFactory
import app.ui.util.ViewStyles
import app.dialog.AdUsedUpDialog
import app.ui.resource.DrawableUtils
import app.util2.DeepLinkRouter

class RetentionPopupBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  os: Array<Any?>,
) : RetentionGoodBinding(bindingComponent, view, (os[4] as TextView?), (os[1] as ImageView?), (os[8] as ImageView?), (os[13] as TextView?), (os[2] as TextView?), (os[5] as TextView?), (os[6] as TextView?), (os[3] as TextView?), (os[7] as TextView?)), ClickCallback.ClickListener {

  /**
   * mapBindings fills an 18-slot array. sViewsWithIds supplies slots 9–17, and the primary
   * constructor casts fixed slots to TextView or ImageView for the superclass, so a slot holding
   * another view type would throw ClassCastException.
   */
  constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds))

  // Bit 0: good changed, bit 1: action listener changed, bit 2: full rebind requested
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val taskClickCallback: ClickCallback?

  @JvmField
  val closeClickCallback: ClickCallback?

  @JvmField
  val payClickCallback: ClickCallback?

  init {
     // Clears the layout tags that mapBindings used to find these views.
     titleView.setTag(null)
     iconView.setTag(null)
     badgeView.setTag(null)
     (os[0] as ConstraintLayout).setTag(null)
     originalPriceView.setTag(null)
     countView.setTag(null)
     tagView.setTag(null)
     labelView.setTag(null)
     subtitleView.setTag(null)
     setRootTag(view)
    // These ids must match the branches in onClick: 1 pays, 2 opens the task page, 3 closes.
    taskClickCallback = ClickCallback(this, 2)
    closeClickCallback = ClickCallback(this, 3)
    payClickCallback = ClickCallback(this, 1)
    // Replaces the initial all-ones flags with 4, so the first executeBindings runs both the fixed
    // setup and the text update.
    invalidateAll()
  }

  /**
   * Each branch does nothing while actionListener is null.
   */
  override fun onClick(viewId: Int) {
    when(viewId) {
      1 -> {
        val listener = actionListener
        if(listener != null) {
          try {
            val dialog = listener.dialog
            // Three tracking calls run before onResult inside one try block, so an exception from
            // any of them skips onResult and is only printed.
            EventLogger.logEvent("popup_action_click", null, mapOf(
              "video_id" to AdUsedUpDialog.videoId,
              "episode_id" to AdUsedUpDialog.episodeId,
              "good_id" to (dialog.detainmentBean.goodId ?: ""),
              "action_type" to "pay",
              "limit_time" to dialog.timestamp), "free_unlock_outof_tips")
            val options = java.util.HashMap<String, Any?>()
            options["video_id"] = AdUsedUpDialog.videoId
            options["episode_id"] = AdUsedUpDialog.episodeId
            // A null goodId is sent as an empty string.
            options["good_id"] = dialog.detainmentBean.goodId?:""
            EventLogger.logChargeClick("free_unlock_outof_tips", options)

            EventLogger.trackers.trackPopupTypedEvent("repeat_paid_retention", null, "pay", AdUsedUpDialog.videoId, dialog.detainmentBean.isRecharge)

            //按钮点击事件
            (dialog.onResult) ?.invoke(true, dialog.detainmentBean)
          }catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      // This branch has no try block, and dialog.activity must be a BaseActivity for the cast on
      // the navigate call.
      2 -> {
        val listener = actionListener
        if(listener != null) {
          val dialog = listener.dialog

          EventLogger.logEvent("popup", null, mapOf(
            "video_id" to AdUsedUpDialog.videoId,
            "episode_id" to AdUsedUpDialog.episodeId,
            "good_id" to (dialog.detainmentBean.goodId ?: ""),
            "action_type" to "task",
            "limit_time" to dialog.timestamp), "free_unlock_outof_tips")
          val bundle = BundleFactory.singleEntryMap<String, Any>("target", "welfare")
          val activity = dialog.activity
          // After navigating, isReturnFromWelfare is set only when the activity is a
          // VideoPlayerActivity.
          DeepLinkRouter.navigate(activity as BaseActivity<*, *>, bundle, WelfareCenterFragment::class.java)

          (activity as? VideoPlayerActivity)?.isReturnFromWelfare = true
        }
      }
      3 -> {
        val listener = actionListener
        if(listener != null) {
          try {
            val dialog = listener.dialog

            EventLogger.logEvent("popup_close", null, mapOf(
              "video_id" to AdUsedUpDialog.videoId,
              "episode_id" to AdUsedUpDialog.episodeId,
              "is_auto_close" to false,
              "limit_time" to dialog.timestamp), "free_unlock_outof_tips")
            // The dialog is dismissed before onResult receives false.
            dialog.dismissAllowingStateLoss()
            (dialog.onResult) ?.invoke(false, dialog.detainmentBean)

          }catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }
  }

  public override fun executeBindings(): Unit {
    var dirtyFlagsLocal: Long
    // The flags are copied and cleared together under the lock, so a bit set by a setter during
    // binding survives for the rebind that setter requests.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0L
    }
    val good = this.good
    // Mask 5 selects bit 0 (good) and bit 2 (full rebind). For example, after setGood alone the
    // flags are 1: 1 and 5 is nonzero, so the text refreshes, while 1 and 4 is zero, so the fixed
    // setup is skipped.
    val javaLangObjectGoodGetGoodCoins = (dirtyFlagsLocal and 5L)
    var goodGetGoodCoins: Any? = null
    var goodGetGoodCoinsJavaLangString: String? = null
    var goodGetPriceStrJavaLangString: String? = null
    if (javaLangObjectGoodGetGoodCoins != 0L) {
      if (good != null) {
        goodGetGoodCoins = good.goodCoins
        goodGetPriceStrJavaLangString = good.getPriceStr()
      }
      // With a null good, string concatenation turns the null coins value into the text "null".
      goodGetGoodCoinsJavaLangString = "" + goodGetGoodCoins
    }
    // Only invalidateAll sets bit 2. Bit 1 alone changes no view, because the callbacks read
    // actionListener when a click happens.
    if ((dirtyFlagsLocal and 4L) != 0L) {
      titleView.setOnClickListener(taskClickCallback)
      MultiEventDispatcher.applyBlurredIcon(iconView, R.drawable.bg_ad_unlocks_used_up, iconView, true)
      badgeView.setOnClickListener(closeClickCallback)
      ImageLoader2.loadDrawableInto(DrawableUtils.resolveDrawable(countView.getContext(), R.drawable.bg_discount_ad_used_up), countView, false)
      ViewStyles.setPressableBackground(tagView, 0, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, -3895, -1298, null)
      labelView.setOnClickListener(payClickCallback)
      ViewStyles.setPressableBackground(labelView, 0, 0, 0, 0, 0.0f, 26, 0, 0, 0, 0, -5218305, -11786497, null)
      ViewStyles.setPressableBackground(subtitleView, 0, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, -3895, -1298, null)
    }
    if (javaLangObjectGoodGetGoodCoins != 0L) {
      TextSetter.setText(originalPriceView, goodGetGoodCoinsJavaLangString)
      TextSetter.setText(labelView, goodGetPriceStrJavaLangString)
    }
  }


    /**
     * Pending while any dirty bit remains set.
     */
    override fun hasPendingBindings(): Boolean
{
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    override fun invalidateAll()
{
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }
    public override fun onFieldChange(
            localFieldId: Int,
            `object`: Any?,
            fieldId: Int): Boolean
{
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false
}
override fun setVariable(variableId: Int, variable: Any ? ): Boolean
{
        var variableSet = true
        // Variable ids 17 and 55 are accepted, and any other id returns false. A value of the
        // wrong type throws on the cast.
        if (17 == variableId) {
            setGood(variable as RetentionGood?)
        }
        else if (55 == variableId) {
            actionListener =
                variable as AdUsedUpDialog.Callback2?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(55)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the good first so the rebind requested afterwards reads the new value.
     */
    override fun setGood(good: RetentionGood?) {
        this.good = good
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    companion object {
        @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Assigns these ids to slots 9–17 of the mapBindings array. Of these slots, only 13 is
            // passed on to the superclass.
            sViewsWithIds.put(R.id.tvLimitTime_back, 9)
            sViewsWithIds.put(R.id.tvLimitTime, 10)
            sViewsWithIds.put(R.id.tvCoinsStr, 11)
            sViewsWithIds.put(R.id.tvBonusStr, 12)
            sViewsWithIds.put(R.id.tvBonus, 13)
            sViewsWithIds.put(R.id.ivLeft, 14)
            sViewsWithIds.put(R.id.tvCountDown, 15)
            sViewsWithIds.put(R.id.tvPoint2, 16)
            sViewsWithIds.put(R.id.ivRight, 17)
        }
    }
}
