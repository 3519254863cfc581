/*
 * Binds a retention dialog layout: the layout's views are gathered into one array, handed to the
 * base class as fields, and then kept in step with four variables. Each setter records a bit in
 * mDirtyFlags under a lock and asks for a rebind. executeBindings then takes and clears those bits
 * at once and updates only the views whose inputs changed. Two click callbacks send their ids to
 * onClick, which logs the choice and reports it through the handler's dialog.
 */
package app.databinding

import app.dispatch2.MultiEventDispatcher

import app.ui.util.ViewStyles

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import analytics.EventLogger
import app.dialog.RetentionDialog
import app.ui.resource.ResourceDrawables
import androidx.databinding.adapters.ViewBindingAdapter
import app.ui.util.ImageLoader2
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RetentionGood

/**
 * os is the view array built by mapBindings; each index picks a slot from that array, so the index
 * order must match the order of the base constructor's parameters.
 */
class RetentionDialogBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : DialogRechargeDetainment2BindingBase(
    bindingComponent, view,
    os[5] as ImageView, os[2] as ImageView, os[11] as ImageView,
    os[18] as TextView, os[3] as TextView, os[7] as TextView,
    os[8] as TextView, os[9] as TextView, os[4] as TextView,
    os[10] as TextView, os[6] as TextView
), ClickCallback.ClickListener {

  companion object {
    /**
     * Maps view ids to array slots 12 to 23 so mapBindings can place views that carry no binding
     * tag; of these, only slot 18 (tvBonus) is passed on to the base class.
     */
    @JvmField
    val sViewIndexMap = SparseIntArray()

    init {
      sViewIndexMap.put(R.id.tvLimitTime, 12)
      sViewIndexMap.put(R.id.tvOneTimeBottom, 13)
      sViewIndexMap.put(R.id.tvOneTime, 14)
      sViewIndexMap.put(R.id.ivNumberBg, 15)
      sViewIndexMap.put(R.id.tvCoinsStr, 16)
      sViewIndexMap.put(R.id.tvBonusStr, 17)
      sViewIndexMap.put(R.id.tvBonus, 18)
      sViewIndexMap.put(R.id.ivLeft, 19)
      sViewIndexMap.put(R.id.tvCountDown, 20)
      sViewIndexMap.put(R.id.tvPoint1, 21)
      sViewIndexMap.put(R.id.tvPoint2, 22)
      sViewIndexMap.put(R.id.ivRight, 23)
    }
  }

  /**
   * Bits: 0x1 state, 0x2 good, 0x4 handler, 0x8 positionValue, 0x10 full rebind; every read or
   * write happens inside synchronized(this).
   */
  var mDirtyFlags: Long
  val ivBackground: ImageView
  /**
   * Each callback holds this binding and its id (1 or 2), which onClick uses to tell the two
   * clicks apart.
   */
  val clickListener1: ClickCallback?
  val clickListener2: ClickCallback?

  // The view and the variable under the names this binding's code uses, on DialogRechargeDetainment2BindingBase's
  // fields (same order as the constructor's arguments).
  private val linearLayout get() = textUnit
  /**
   * Kept in the base class's rank field; it is read once per pass in executeBindings.
   */
  private var state: Int?
    get() = rank
    set(value) { rank = value }

  /**
   * mapBindings walks the view tree into an array of 24 slots, the size the index map and the
   * constructor's casts rely on.
   */
  constructor(bindingComponent: DataBindingComponent?, view: View) : this(
    bindingComponent, view,
    ViewDataBinding.mapBindings(bindingComponent, view, 24, null, sViewIndexMap)
  )

  init {
    // -1 marks everything pending until invalidateAll, called at the end of init, narrows the
    // flags to 0x10.
    mDirtyFlags = -1L
    ivBackground = os[1] as ImageView
    // Binding tags are cleared from the views once they have been mapped.
    imageCover.tag = null
    imageBadge.tag = null
    imageStar.tag = null
    (os[0] as ConstraintLayout).tag = null
    ivBackground.tag = null
    textName.tag = null
    textPrice.tag = null
    textSales.tag = null
    textTag.tag = null
    textDesc.tag = null
    textCount.tag = null
    linearLayout.tag = null
    setRootTag(view)
    clickListener1 = ClickCallback(this, 1)
    clickListener2 = ClickCallback(this, 2)
    // Schedules the first pass; with 0x10 set, every block in executeBindings runs.
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every mask tested in executeBindings, so this one bit is enough to redo
      // all view updates.
      mDirtyFlags = 0x10L
    }
    requestRebind()
  }

  /**
   * No observable fields are tracked, so field changes never trigger a rebind.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

  /**
   * Known ids store the value, set their bit, notify and rebind; any other id returns false so the
   * caller knows it was not handled.
   */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      50 -> {
        state = value as Int?
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(50)
        requestRebind()
        return true
      }
      17 -> {
        setGood(value as RetentionGood?)
        return true
      }
      55 -> {
        // executeBindings never tests bit 0x4; the handler is read only when onClick runs.
        handler = value as RetentionDialog.Empty?
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(55)
        requestRebind()
        return true
      }
      74 -> {
        positionValue = value as Int?
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(74)
        requestRebind()
        return true
      }
    }
    return false
  }

  /**
   * Can also be called directly rather than through setVariable(17); either way it sets bit 0x2.
   */
  override fun setGood(good: RetentionGood?) {
    this.good = good
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(17)
    requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    // Bits are copied and cleared in one locked step, so a setter that runs during this pass marks
    // fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val state = this.state
    val good = this.good
    val positionValue = this.positionValue
    val stateFlags = dirtyFlags and 0x11L
    val drawableGood: Drawable?
    if (stateFlags != 0L) {
      // 6 selects the card icon, everything else the Google one
      val defaultPayMethod = if (ViewDataBinding.safeUnbox(state) != 6) 1 else 0
      if (stateFlags != 0L) {
        dirtyFlags = dirtyFlags or if (defaultPayMethod != 0) {
          0x40L
        } else {
          0x20L
        }
      }
      drawableGood = if (defaultPayMethod != 0) {
        ResourceDrawables.resolveDrawable(linearLayout.context, R.drawable.vc_supply_google)
      } else {
        ResourceDrawables.resolveDrawable(linearLayout.context, R.drawable.vc_supply_card)
      }
    } else {
      drawableGood = null
    }
    val goodPriceStr: String?
    val goodGoodCoins: String?
    if ((dirtyFlags and 0x12L) != 0L) {
      val goodGoodCoins2: Int?
      if (good != null) {
        goodPriceStr = good.getPriceStr()
        goodGoodCoins2 = good.goodCoins
      } else {
        goodGoodCoins2 = null
        goodPriceStr = null
      }
      goodGoodCoins = "$goodGoodCoins2"
    } else {
      goodGoodCoins = null
      goodPriceStr = null
    }
    val positionFlags = dirtyFlags and 0x18L
    val viewVISIBLEStringPositionValueInt0: Int
    val positionValueViewInt1: Int
    val imageBadgeAndroidDrawableDrawable3: Drawable?
    if (positionFlags != 0L) {
      // A null position counts as 0. For example, 0 hides imageCover and linearLayout, shows
      // textPrice and picks bp_recharge_retainment; 2 does the opposite and picks the _third
      // badge.
      val position = ViewDataBinding.safeUnbox(positionValue)
      val positionNotZero = if (position != 0) 1 else 0
      val positionZero = if (position == 0) 1 else 0
      if (positionFlags != 0L) {
        dirtyFlags = dirtyFlags or if (positionNotZero != 0) {
          0x400L
        } else {
          0x200L
        }
      }
      if ((dirtyFlags and 0x18L) != 0L) {
        dirtyFlags = dirtyFlags or if (positionZero != 0) {
          0x1100L
        } else {
          0x880L
        }
      }
      viewVISIBLEStringPositionValueInt0 = if (positionNotZero != 0) View.VISIBLE else View.GONE
      positionValueViewInt1 = if (positionZero != 0) View.VISIBLE else View.GONE
      imageBadgeAndroidDrawableDrawable3 = if (positionZero != 0) {
        ResourceDrawables.resolveDrawable(imageBadge.context, R.drawable.bp_recharge_retainment)
      } else {
        ResourceDrawables.resolveDrawable(imageBadge.context, R.drawable.bp_recharge_retainment_third)
      }
    } else {
      imageBadgeAndroidDrawableDrawable3 = null
      positionValueViewInt1 = 0
      viewVISIBLEStringPositionValueInt0 = 0
    }
    if ((dirtyFlags and 0x18L) != 0L) {
      imageCover.visibility = viewVISIBLEStringPositionValueInt0
      ImageLoader2.loadDrawableInto(imageBadgeAndroidDrawableDrawable3, imageBadge, true)
      textPrice.visibility = positionValueViewInt1
      linearLayout.visibility = viewVISIBLEStringPositionValueInt0
    }
    // Runs only on a full invalidation: it wires the click listeners and applies fixed icons and
    // pressable backgrounds that depend on no variable.
    if ((dirtyFlags and 0x10L) != 0L) {
      imageStar.setOnClickListener(clickListener2)
      MultiEventDispatcher.applyBlurredIcon(
        ivBackground, R.drawable.icon_recharge_shining_top, ivBackground, true)
      val imageBadgeAndroidDrawableDrawable =
        ResourceDrawables.resolveDrawable(textPrice.context, R.drawable.icon_recharge_retainment_sub)
      ImageLoader2.loadDrawableInto(imageBadgeAndroidDrawableDrawable, textPrice, false)
      ViewStyles.setPressableBackground(textSales, 0, 0, 0, 0, 0f, 4, 0, 0, 0, 0, -3895, -1298, null)
      ViewStyles.setPressableBackground(textTag, 0, 0, 0, 0, 0f, 4, 0, 0, 0, 0, -3895, -1298, null)
      textDesc.setOnClickListener(clickListener1)
      ViewStyles.setPressableBackground(textDesc, -14737628, 0, 0, 0, 0f, 26, 0, 0, 0, 0, 0, 0, null)
      ViewStyles.setPressableBackground(textCount, 0, 0, 0, 0, 0f, 4, 0, 0, 0, 0, -3895, -1298, null)
    }
    // Runs when good changes or on a full rebind; the coin count becomes textName's text and the
    // price string becomes textDesc's text.
    if ((dirtyFlags and 0x12L) != 0L) {
      TextSetter.setText(textName, goodGoodCoins)
      TextSetter.setText(textDesc, goodPriceStr)
    }
    if ((dirtyFlags and 0x11L) != 0L) {
      ViewBindingAdapter.setBackground(linearLayout, drawableGood)
    }
  }

  /**
   * Id 1 comes from textDesc and id 2 from imageStar; a null handler makes either click do
   * nothing. Exceptions are caught and printed so a failed log or callback does not end the click
   * handling.
   */
  override fun onClick(clickType: Int) {
    when (clickType) {
      1 -> {
        handler?.also {
          val dialog = it.dialog
          try {
            val logString = HashMap<String, Any?>()
            logString["video_id"] = RetentionDialog.repeatSource
            logString["episode_id"] = RetentionDialog.repeatSubSource
            // A missing goodId is logged as an empty string so the map never holds null for it.
            logString["good_id"] = dialog.detainmentBean.goodId ?: ""

            EventLogger.logChargeClick(" retain", logString)
            EventLogger.trackers.trackPopupTypedEvent("repeat_paid_retention", null, "pay",
              RetentionDialog.repeatSource, dialog.detainmentBean.isRecharge)
            // The pay path does not dismiss the dialog here; it passes true and the bean to
            // dismissCallback.
            dialog.dismissCallback?.invoke(true, dialog.detainmentBean)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      2 -> {
        handler?.also {
          val dialog = it.dialog
          try {
            EventLogger.logCancelClick(" retain")
            EventLogger.trackers.trackPopupOnlyEvent("repeat_paid_retention", null,
              RetentionDialog.repeatSource, dialog.detainmentBean.isRecharge)
            // The cancel path closes the dialog first, even if its state was already saved, and
            // then reports false with the bean.
            dialog.dismissAllowingStateLoss()
            dialog.dismissCallback?.invoke(false, dialog.detainmentBean)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }
  }
}
