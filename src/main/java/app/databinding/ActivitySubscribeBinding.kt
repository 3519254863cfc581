/*
 * Binds the subscription screen's layout to a SubscribeViewModel2 and a fragment parameter,
 * filling price, bonus, coin and day texts from the currently selected recharge gear and styling
 * the subscribe button by gear level. Changes arrive through setVariable, onFieldChange and
 * invalidateAll, which OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views whose bits are set. The two click
 * callbacks route to onClick, which either opens subscription management or starts an order
 * through the activity view model. The included toolbar binding gets the same lifecycle owner,
 * invalidation and execution passes.
 */
package app.databinding

import app.ui.util.ImageLoader2
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import app.subscribe.SubscribeFragment
import app.subscribe.SubscribeViewModel2
import androidx.appcompat.content.res.AppCompatResources
import app.ui.util.TextViewUtils
import app.ui.util.ViewStyles
import analytics.EventLogger
import analytics.PagePathTracker
import java.util.HashMap

/**
 * Each bindings slot is cast into the base binding in a fixed order, so the indices here must
 * match the slots that the companion's VIEWS_WITH_IDS and INCLUDES assign; slot 19 is the included
 * toolbar binding.
 */
class ActivitySubscribeBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : LottieStatusBinding(
  bindingComponent,
  root,
  bindings[20] as LottieAnimationView?,
  bindings[17] as TextView?,
  bindings[29] as LinearLayout?,
  bindings[4] as TextView?,
  bindings[5] as TextView?,
  bindings[28] as TextView?,
  bindings[6] as TextView?,
  bindings[7] as TextView?,
  bindings[15] as TextView?,
  bindings[16] as TextView?,
  bindings[33] as LinearLayout?,
  bindings[11] as TextView?,
  bindings[26] as FrameLayout?,
  bindings[0] as ConstraintLayout?,
  bindings[2] as ImageView?,
  bindings[25] as TabLayout?,
  bindings[1] as TextView?,
  bindings[18] as TextView?,
  bindings[35] as RecyclerView?,
  bindings[23] as TextView?,
  bindings[19] as ProfileHeaderBinding?,
  bindings[3] as TextView?,
  bindings[27] as LinearLayout?,
), ClickCallback.ClickListener {

  // Maps the layout's views once and hands them to the base binding.
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    BindingIncludes.mapBindings(bindingComponent, root, 38, INCLUDES, VIEWS_WITH_IDS),
  )

  /**
   * Bit 1 is the Google-init observable, 2 is currentGearLive, 4 is local field 2, 8 is viewModel,
   * 0x10 is containerControl and 0x20 is a full invalidation; the -1 start value is replaced by
   * invalidateAll at the end of init.
   */
  var mDirtyFlags: Long = -1L

  val bonusText: TextView

  val dailyBonusText: TextView

  val bonusLabelText: TextView

  val daysText: TextView

  val coinText: TextView

  val coinLabelText: TextView

  /**
   * Created in init with ids 1 and 2, and set as click listeners only during a full (0x20) bind.
   */
  val mCallback1: ClickCallback?

  val mCallback2: ClickCallback?

  init {
    // The views must be resolved from bindings before their tags are cleared, and setRootTag then
    // attaches this binding to root.
    subscribeBtn.setTag(null)
    vipPriceText.setTag(null)
    watchAllFreeText.setTag(null)
    priorityServiceText.setTag(null)
    membershipInsigniaText.setTag(null)
    coinPriorityServiceText.setTag(null)
    coinMembershipInsigniaText.setTag(null)
    checkInExtraText.setTag(null)
    containerView.setTag(null)
    avatarImage.setTag(null)
    manageSubscriptionBtn.setTag(null)
    bonusText = bindings[10] as TextView
    bonusText.setTag(null)
    dailyBonusText = bindings[12] as TextView
    dailyBonusText.setTag(null)
    bonusLabelText = bindings[13] as TextView
    bonusLabelText.setTag(null)
    daysText = bindings[14] as TextView
    daysText.setTag(null)
    coinText = bindings[8] as TextView
    coinText.setTag(null)
    coinLabelText = bindings[9] as TextView
    coinLabelText.setTag(null)
    roundedTagView.setTag(null)
    // Registers the toolbar binding as a child so that it takes part in this binding's rebinds.
    setContainedBinding(statusBinding)
    nicknameText.setTag(null)
    setRootTag(root)
    mCallback1 = ClickCallback(this, 1)
    mCallback2 = ClickCallback(this, 2)
    // Sets the full-invalidation bit so the first executeBindings fills every view.
    invalidateAll()
  }

  /**
   * Without this forward, the included toolbar binding would observe LiveData without a lifecycle
   * owner.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    statusBinding.setLifecycleOwner(lifecycleOwner)
  }

  // Source 1 is the manage button, source 2 the subscribe button.
  override fun onClick(sourceId: Int) {
    var activity: SubscribeActivity? = null
    if (sourceId != 1) {
      if (sourceId == 2) {
        val localContainerControl = containerControl
        if (localContainerControl != null) {
          val fragment = localContainerControl.fragment
          val gear: SubscribeRechargeGearBean? = fragment.activityViewModel.currentGearLive.value
          // A missing or already subscribed gear ignores the click.
          if (gear != null && !gear.is_sub) {
            // Assigning the same gear again makes LiveData notify its observers once more.
            fragment.activityViewModel.currentGearLive.value = gear
            val pageTag = fragment.activityViewModel.pageTag
            val goodId = gear.good_id
            // A null good_id is tested as "-1"; only a gear whose id is not yet in pageTag creates
            // an order and logs the click, otherwise the pending-VIP dialog is shown for that id.
            if (!pageTag.contains(goodId ?: "-1", false)) {
              fragment.activityViewModel.createOrder()
              val map = HashMap<String, Any>()
              map["good_id"] = fragment.activityViewModel.currentGearLive.value?.good_id ?: "0"
              map["video_id"] = fragment.activityViewModel.videoId
              // is_paywall is 1 whenever a video id above zero is set, for example videoId 42
              // gives 1 and 0 gives 0.
              map["is_paywall"] = if (fragment.activityViewModel.videoId > 0) 1 else 0
              map["episode_id"] = fragment.activityViewModel.episodesId
              EventLogger.logPurchaseClick(SubscribeActivity::class.java, map)
              val activityViewModel = fragment.activityViewModel
              val videoId = activityViewModel.videoId
              EventLogger.trackers.trackTypedEvent(
                videoId,
                activityViewModel.episodesId,
                if (videoId > 0) 1 else 0,
                "click_vip_free_w",
                PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                0,
              )
              return
            }
            val hostActivity: AppCompatActivity? = fragment.activity as? AppCompatActivity
            if (hostActivity is SubscribeActivity) {
              activity = hostActivity
            }
            if (activity != null) {
              val selectedGoodId = gear.good_id
              activity.showPendingVipDialog(selectedGoodId ?: "")
              return
            }
          }
        }
      }
    } else {
      val localContainerControl = containerControl
      if (localContainerControl != null) {
        val hostActivity: AppCompatActivity? = localContainerControl.fragment.activity as? AppCompatActivity
        if (hostActivity is SubscribeActivity) {
          activity = hostActivity
        }
        if (activity != null) {
          activity.navigateToSubscribeManage()
        }
      }
    }
  }

  /**
   * The own flags are read under the lock, then the child is asked, so a pending toolbar change
   * also counts.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (statusBinding.hasPendingBindings()) {
      return true
    }
    return false
  }

  override fun executeBindings() {
    var dirtyFlags = 0L
    // Taking and clearing the flags under the lock means any change during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val currentViewModel: SubscribeViewModel2? = viewModel
    var gear: SubscribeRechargeGearBean? = null
    var vipPriceStr: String? = null
    var isSub = false
    var bonusStr: String? = null
    var coinStr: String? = null
    var daysStr: String? = null
    var buttonTextColor = 0
    var googleInitialized = false
    var gradientEndColor = 0
    var gradientStartColor = 0
    var dailyBonusStr: String? = null
    // 0x2b is full, viewModel, gear and Google-init bits; for example a Google-init change (bit 1)
    // enters here but fails the 0x2a test below, so only the price visibility is refreshed.
    if ((dirtyFlags and 0x2bL) != 0L) {
      val gearListLive: MutableLiveData<SubscribeRechargeGearBean>? = currentViewModel?.currentGearLive
      // Registering under local id 1 makes a new gear value call onFieldChange with localFieldId
      // 1.
      updateLiveDataRegistration(1, gearListLive)
      gear = gearListLive?.value
      val gearFlags = dirtyFlags and 0x2aL
      if (gearFlags != 0L) {
        var bonus: Int? = null
        var dailyBonus: Int? = null
        var level: Int? = null
        var coin: Int? = null
        if (gear != null) {
          bonus = gear.bonus
          dailyBonus = gear.daily_bonus
          level = gear.level
          coin = gear.coin
          vipPriceStr = gear.vipBigPriceStr(root.context, 0)
          isSub = gear.is_sub
        }
        if (gearFlags != 0L) {
          if (isSub) {
            dirtyFlags = dirtyFlags or 0x80000L
          } else {
            dirtyFlags = dirtyFlags or 0x40000L
          }
        }
        bonusStr = bonus?.toString()
        dailyBonusStr = dailyBonus?.toString()
        // A null level unboxes to 0, which gives neither level one nor high level, so days shows
        // "30" and the default white and single-color styling apply.
        val levelValue = safeUnbox(level)
        coinStr = coin?.toString()
        val isLevelOne = levelValue == 1
        val isHighLevel = levelValue > 3
        if ((dirtyFlags and 0x2aL) != 0L) {
          dirtyFlags = dirtyFlags or if (isLevelOne) 128L else 64L
        }
        if ((dirtyFlags and 0x2aL) != 0L) {
          dirtyFlags = dirtyFlags or if (isHighLevel) 141312L else 70656L
        }
        daysStr = if (isLevelOne) "7" else "30"
        // Level 4 uses the literal text color and a two-color gradient from -5429 to -404639;
        // level 2 uses white text and -7901443 at both ends.
        buttonTextColor = if (isHighLevel) -10732784 else getColorFromResource(subscribeBtn, R.color.white)
        gradientEndColor = -7901443
        gradientStartColor = if (isHighLevel) -5429 else -7901443
        if (isHighLevel) {
          gradientEndColor = -404639
        }
      }
      val googleInit: ObservableBoolean? = gear?.isGoogleInit
      // The observable is re-registered on every gear pass, so switching gears moves observation
      // to the new gear's flag.
      updateRegistration(0, googleInit)
      googleInitialized = googleInit?.get() ?: false
      if ((dirtyFlags and 0x2bL) != 0L) {
        if (googleInitialized) {
          dirtyFlags = dirtyFlags or 0x8000L
        } else {
          dirtyFlags = dirtyFlags or 0x4000L
        }
      }
    }
    var avatar: String? = null
    var nickname: String? = null
    if ((dirtyFlags and 0x20L) != 0L) {
      // The user is read only on a full bind and is not observed, so avatar and nickname change
      // only after invalidateAll.
      val user: User? = UserManager.user
      if (user != null) {
        avatar = user.avatar
        nickname = user.nickname
      }
    }
    val expiredText: CharSequence? =
        if ((dirtyFlags and 0x80000L) != 0L && gear != null) gear.vipExpiredText() else null
    var hasOriginPrice = false
    if ((dirtyFlags and 0x8000L) != 0L) {
      val originPrice: Float? = gear?.originPrice
      // A null original price counts as 0, so the price view hides; 0x8000 is set only when Google
      // init is true.
      hasOriginPrice = (originPrice ?: 0.0f) != 0.0f
    }
    val priceFlags = dirtyFlags and 0x2bL
    var priceVisibility = 0
    if (priceFlags != 0L) {
      // An original price shown before Google init is complete is always hidden.
      if (!googleInitialized) {
        hasOriginPrice = false
      }
      if (priceFlags != 0L) {
        dirtyFlags = dirtyFlags or if (hasOriginPrice) 512L else 256L
      }
      // 0 and 8 are View.VISIBLE and View.GONE.
      priceVisibility = if (hasOriginPrice) 0 else 8
    }
    val textFlags = 0x2aL and dirtyFlags
    val subscribeText: CharSequence? = if (textFlags != 0L) {
      // Unsubscribed gears show the subscribe-now string; subscribed gears show the expired text,
      // which may be null.
      if (!isSub) subscribeBtn.resources.getString(R.string.subscribe_now) else expiredText
    } else {
      null
    }
    // Static strings, listeners, backgrounds and user data are applied only on a full
    // invalidation.
    if ((dirtyFlags and 0x20L) != 0L) {
      subscribeBtn.setOnClickListener(mCallback2)
      TextViewUtils.setTextWithoutNewlines(
          watchAllFreeText,
          watchAllFreeText.resources.getString(R.string.watch_all_for_free),
      )
      TextViewUtils.setTextWithoutNewlines(
          priorityServiceText,
          priorityServiceText.resources.getString(R.string.priority_customer_n_service),
      )
      TextViewUtils.setTextWithoutNewlines(
          membershipInsigniaText,
          membershipInsigniaText.resources.getString(R.string.membership_insignia),
      )
      TextViewUtils.setTextWithoutNewlines(
          coinPriorityServiceText,
          coinPriorityServiceText.resources.getString(R.string.priority_customer_n_service),
      )
      TextViewUtils.setTextWithoutNewlines(
          coinMembershipInsigniaText,
          coinMembershipInsigniaText.resources.getString(R.string.membership_insignia),
      )
      TextViewBindingAdapter.setText(
          checkInExtraText,
          checkInExtraText.resources.getString(R.string.instantly) +
          checkInExtraText.resources.getString(R.string.check_in_extra),
      )
      ImageLoader2.loadRoundedPlaceholderImage(
          avatarImage,
          avatar,
          AppCompatResources.getDrawable(avatarImage.context, R.drawable.ic_avator_unlogin),
      )
      manageSubscriptionBtn.setOnClickListener(mCallback1)
      ViewStyles.setPressableBackground(
          manageSubscriptionBtn,
          getColorFromResource(manageSubscriptionBtn, R.color.bg_sub_manage),
          0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null,
      )
      TextViewBindingAdapter.setText(
          bonusLabelText, bonusLabelText.resources.getString(R.string.str_bonus) + "/")
      TextViewBindingAdapter.setText(
          coinLabelText, coinLabelText.resources.getString(R.string.str_coins) + "  +")
      ViewStyles.setPressableBackground(
          roundedTagView, -6321040, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, null)
      statusBinding.setTopBarVisible(true)
      TextViewBindingAdapter.setText(nicknameText, nickname)
    }
    // Bits 0x2a cover full, viewModel and gear changes; in those cases every gear-derived text and
    // the button style are rewritten together.
    if (textFlags != 0L) {
      TextViewBindingAdapter.setText(subscribeBtn, subscribeText)
      subscribeBtn.setTextColor(buttonTextColor)
      ViewStyles.setPressableBackground(
          subscribeBtn, 0, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, gradientStartColor, gradientEndColor,
          GradientDrawable.Orientation.LEFT_RIGHT,
      )
      TextViewBindingAdapter.setText(vipPriceText, vipPriceStr)
      TextViewBindingAdapter.setText(bonusText, bonusStr)
      TextViewBindingAdapter.setText(dailyBonusText, dailyBonusStr)
      TextViewBindingAdapter.setText(daysText, daysStr)
      TextViewBindingAdapter.setText(coinText, coinStr)
    }
    if ((dirtyFlags and 0x2bL) != 0L) {
      vipPriceText.visibility = priceVisibility
    }
    // Runs the toolbar binding after this binding's own views are set.
    executeBindingsOn(statusBinding)
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 32 is the full bit, which passes both the 0x2b and 0x2a masks, so the next pass recomputes
      // everything.
      mDirtyFlags = 32L
    }
    statusBinding.invalidateAll()
    requestRebind()
  }

  /**
   * fieldId 0 is a whole-object change; any other field change, or an unknown local id, returns
   * false and schedules nothing.
   */
  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
            return true
          }
        }
      }
      1 -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
            return true
          }
        }
      }
      2 -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Variable id 1 takes the view model and 15 the fragment parameter; any other id returns false,
   * and a value of the wrong type fails the cast.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (1 == variableId) {
      viewModel = variable as SubscribeViewModel2?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 8L
      }
      notifyPropertyChanged(1)
      requestRebind()
      return true
    }
    if (15 == variableId) {
      containerControl = variable as SubscribeFragment.EmptyBindingParam?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      notifyPropertyChanged(15)
      requestRebind()
      return true
    }
    return false
  }

  /**
   * 38 slots cover indices 0 to 37; the highest index in VIEWS_WITH_IDS is 37, so the count must
   * grow if a higher index is added.
   */
  companion object {
    @JvmField
    val INCLUDES: Any = BindingIncludes.create(38)

    @JvmField
    val VIEWS_WITH_IDS: SparseIntArray

    init {
      val includeNames = arrayOf("include_toolbar")
      // Places the include_toolbar layout at slot 19, which the constructor reads as the toolbar
      // binding.
      BindingIncludes.setIncludes(INCLUDES, 0, includeNames, intArrayOf(19), intArrayOf(R.layout.include_toolbar))
      VIEWS_WITH_IDS = SparseIntArray()
      // Views found by resource id fill slots 20 to 37, some of which the constructor passes to
      // the base binding.
      VIEWS_WITH_IDS.put(R.id.ani, 20)
      VIEWS_WITH_IDS.put(com.alrera.kalostv.R.id.scrollView, 21)
      VIEWS_WITH_IDS.put(R.id.ivAvatar_layout, 22)
      VIEWS_WITH_IDS.put(R.id.subscription_status, 23)
      VIEWS_WITH_IDS.put(R.id.containTabLayout, 24)
      VIEWS_WITH_IDS.put(R.id.listTabLayout, 25)
      VIEWS_WITH_IDS.put(R.id.equity_layout, 26)
      VIEWS_WITH_IDS.put(R.id.vip_equity_layout, 27)
      VIEWS_WITH_IDS.put(R.id.equity_2, 28)
      VIEWS_WITH_IDS.put(R.id.coin_equity_layout, 29)
      VIEWS_WITH_IDS.put(R.id.equity_coin_1, 30)
      VIEWS_WITH_IDS.put(R.id.equity_coin_start, 31)
      VIEWS_WITH_IDS.put(R.id.equity_coin_2, 32)
      VIEWS_WITH_IDS.put(R.id.equity_coin_5, 33)
      VIEWS_WITH_IDS.put(R.id.subRulesTitleTv, 34)
      VIEWS_WITH_IDS.put(R.id.ruleRv, 35)
      VIEWS_WITH_IDS.put(R.id.describe_1, 36)
      VIEWS_WITH_IDS.put(R.id.describe_2, 37)
    }
  }
}
