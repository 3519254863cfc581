/*
 * Binds the profile screen's views to a MineViewModel's user flow, an AccountViewModel's VIP event
 * and a MineFragment.ClickHandler, and routes each tappable row to a navigation or action. Setters
 * and field-change callbacks only OR bits into mDirtyFlags. executeBindings later takes and clears
 * those bits and refreshes only the views whose mask is hit. Static icons, titles, backgrounds and
 * click listeners are applied once, when invalidateAll's 0x800 bit is set. The six included item
 * rows are child bindings, so lifecycle owner, invalidation, pending checks and execution are
 * passed on to each of them.
 */
package app.databinding

import app.ui.util.ViewStyles

import app.ui.util.ImageLoader2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.message.MessageCenterFragment
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.purchase.PurchaseFragment
import com.alrera.kalostv.ui.settings.LanguageFragment
import com.alrera.kalostv.ui.settings.SettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.VideoHistoryFragment
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.ToastUtils
import account.viewmodel.AccountViewModel
import analytics2.Analytics2
import app.util2.CountUtils
import kotlinx.coroutines.flow.MutableStateFlow
import mine.HistoryAdapter
import mine.MineFragment
import mine.MineViewModel
import navigation.PageNavigator
import app.ui.resource.DrawableUtils
import analytics3.AnalyticsEvents
import app.url.UrlUtils
import util.ClickUtils
import app.util2.Throttle

/**
 * Every view comes from the 27-slot array built by BindingIncludes.mapBindings. Slots 11 to 16 are
 * the included item rows, and slots 17 to 26 are views located by id through sViewsWithIds.
 */
class FragmentMineBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    dataBindingChildren: Array<Any?>
) : ProfileBinding(
    bindingComponent,
    root,
    dataBindingChildren[26] as FrameLayout,
    dataBindingChildren[8] as TextView,
    dataBindingChildren[21] as FrameLayout,
    dataBindingChildren[7] as TextView,
    dataBindingChildren[23] as View,
    dataBindingChildren[20] as TextView,
    dataBindingChildren[14] as CardInfoBinding,
    dataBindingChildren[16] as CardInfoBinding,
    dataBindingChildren[15] as CardInfoBinding,
    dataBindingChildren[12] as CardInfoBinding,
    dataBindingChildren[13] as CardInfoBinding,
    dataBindingChildren[11] as CardInfoBinding,
    dataBindingChildren[1] as ImageView,
    dataBindingChildren[2] as ImageView,
    dataBindingChildren[5] as ConstraintLayout,
    dataBindingChildren[0] as ScrollView,
    dataBindingChildren[10] as ConstraintLayout,
    dataBindingChildren[9] as TextView,
    dataBindingChildren[4] as TextView,
    dataBindingChildren[3] as TextView
), ClickCallback.ClickListener {

    /**
     * The 27 must match the size passed to BindingIncludes.create for sIncludes, or the index
     * casts in the primary constructor would read the wrong slots.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingIncludes.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds)
    )

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces it with 0x800. Writes
     * happen under synchronized(this) because setters and observers may run off the binding pass.
     */
    var mDirtyFlags: Long = -1

    /**
     * Slot 6 is kept only here and not passed to ProfileBinding; it receives the click that opens
     * the purchase page.
     */
    val boundView6: TextView

    /**
     * Each callback carries a source id from 1 to 11 that onClick switches on. The number in the
     * field name is not that id; for example, mCallback87 carries id 1.
     */
    val mCallback93: ClickCallback

    val mCallback100: ClickCallback

    val mCallback94: ClickCallback

    val mCallback96: ClickCallback

    val mCallback87: ClickCallback

    val mCallback91: ClickCallback

    val mCallback84: ClickCallback

    val mCallback85: ClickCallback

    val mCallback95: ClickCallback

    val mCallback99: ClickCallback

    val mCallback90: ClickCallback

    // The views under the names this binding's code uses, on the fields of ProfileBinding that
    // hold them (same order as the constructor's arguments).
    private val vipBadge get() = badgeImage
    private val rechargeButton get() = infoText

    /**
     * Views are cleared of their tags so the binding framework does not treat them as
     * layout-tagged views after mapping.
     */
    init {
        titleText.setTag(null)
        subtitleText.setTag(null)
        // Registers each included item binding as a child so the base class tracks it together
        // with this binding.
        setContainedBinding(this@FragmentMineBinding.actionOne)
        setContainedBinding(this@FragmentMineBinding.actionTwo)
        setContainedBinding(this@FragmentMineBinding.actionThree)
        setContainedBinding(this@FragmentMineBinding.actionFour)
        setContainedBinding(this@FragmentMineBinding.actionFive)
        setContainedBinding(this@FragmentMineBinding.actionSix)
        avatarImage.setTag(null)
        vipBadge.setTag(null)
        headerLayout.setTag(null)
        boundView6 = dataBindingChildren[6] as TextView
        boundView6.setTag(null)
        scrollView.setTag(null)
        footerLayout.setTag(null)
        rechargeButton.setTag(null)
        rankText.setTag(null)
        versionText.setTag(null)
        setRootTag(root)
        // Callbacks are created after every view is mapped, and before invalidateAll schedules the
        // first pass that attaches them as listeners.
        mCallback93 = ClickCallback(this@FragmentMineBinding, 4)
        mCallback100 = ClickCallback(this@FragmentMineBinding, 11)
        mCallback96 = ClickCallback(this@FragmentMineBinding, 7)
        mCallback87 = ClickCallback(this@FragmentMineBinding, 1)
        mCallback91 = ClickCallback(this@FragmentMineBinding, 8)
        mCallback84 = ClickCallback(this@FragmentMineBinding, 2)
        mCallback90 = ClickCallback(this@FragmentMineBinding, 9)
        mCallback94 = ClickCallback(this@FragmentMineBinding, 5)
        mCallback85 = ClickCallback(this@FragmentMineBinding, 3)
        mCallback99 = ClickCallback(this@FragmentMineBinding, 10)
        mCallback95 = ClickCallback(this@FragmentMineBinding, 6)
        // Sets the full-refresh bit and asks for a rebind, so the first executeBindings applies
        // static content and reads whatever variables are set by then.
        invalidateAll()
    }

    /**
     * Passes the owner on to the six included rows so their LiveData observation follows the same
     * lifecycle as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this@FragmentMineBinding.actionSix.lifecycleOwner = lifecycleOwner
        this@FragmentMineBinding.actionFour.lifecycleOwner = lifecycleOwner
        this@FragmentMineBinding.actionFive.lifecycleOwner = lifecycleOwner
        this@FragmentMineBinding.actionOne.lifecycleOwner = lifecycleOwner
        this@FragmentMineBinding.actionThree.lifecycleOwner = lifecycleOwner
        this@FragmentMineBinding.actionTwo.lifecycleOwner = lifecycleOwner
    }

    /**
     * Dispatches a tap by the id stored in its ClickCallback.
     */
    override fun onClick(sourceId: Int) {
        // The handler is read at tap time, so taps made before setVariable(15) has supplied a
        // handler do nothing.
        val handler: MineFragment.ClickHandler? = headerBinding
        when (sourceId) {
            // Ids 1 (avatar) and 2 (the name or tourist label) lead to the same profile action.
            1 -> {
                if (handler != null) {
                    handler.onProfileClick()
                }
            }
            2 -> {
                if (handler != null) {
                    handler.onProfileClick()
                }
            }
            // Copies the current user's id to the clipboard, then confirms with a toast. Any
            // exception skips the toast silently.
            3 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    try {
                        val clipboard = MineFragment.getHostActivity(
                            fragment
                        ).getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager
                        // The id comes from UserManager at tap time, not from the user held in the
                        // bound flow.
                        val clip = ClipData.newPlainText(
                            "UID",
                            UserManager.getUser().id.toString()
                        )
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showToast(fragment.getString(R.string.uid_copied))
                    } catch (ignored: Exception) {
                    }
                }
            }
            4 -> {
                // Ids 4 to 7 run only when Throttle.throttleCheck returns false for that action's
                // own key. A rapid second tap on one entry is therefore blocked without blocking
                // the other entries.
                if (handler != null && !Throttle.throttleCheck(500, "mine_purchase")) {
                    val fragment = handler.fragment
                    fragment.navigateSafely(
                        R.id.action_profile2purchase,
                        MineFragment::class.java,
                        PurchaseFragment::class.java,
                        null
                    )
                    // Logged only after navigateSafely returns, and only when the throttle let the
                    // tap through.
                    AnalyticsEvents.logCustomAction("topup_center")
                }
            }
            5 -> {
                // The recharge entry starts an activity through the fragment's launcher and
                // PageNavigator instead of the fragment's startActivity wrapper used by ids 10 and
                // 11.
                if (handler != null && !Throttle.throttleCheck(500, "mine_recharge")) {
                    val fragment = handler.fragment
                    val hostActivity = MineFragment.getHostActivity(fragment)
                    val intent = Intent(hostActivity, TopupActivity::class.java)
                    PageNavigator.launch(
                        fragment.launcher,
                        intent,
                        MineFragment::class.java,
                        TopupActivity::class.java,
                        emptyMap()
                    )
                }
            }
            6 -> {
                if (handler != null && !Throttle.throttleCheck(500, "mine_history")) {
                    val fragment = handler.fragment
                    fragment.navigateSafely(
                        R.id.action_profile2vh,
                        MineFragment::class.java,
                        VideoHistoryFragment::class.java,
                        null
                    )
                }
            }
            7 -> {
                if (handler != null && !Throttle.throttleCheck(500, "mine_inbox")) {
                    val fragment = handler.fragment
                    fragment.navigateSafely(
                        R.id.action_profile2inbox,
                        MineFragment::class.java,
                        MessageCenterFragment::class.java,
                        null
                    )
                }
            }
            8 -> {
                // Language (id 8) and the entries below it have no throttle, so repeated taps each
                // call navigateSafely.
                if (handler != null) {
                    val fragment = handler.fragment
                    fragment.navigateSafely(
                        R.id.fragment_language,
                        MineFragment::class.java,
                        LanguageFragment::class.java,
                        null
                    )
                }
            }
            9 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    fragment.navigateSafely(
                        R.id.action_profile2setting,
                        MineFragment::class.java,
                        SettingFragment::class.java,
                        null
                    )
                    // Clears the store dot flag for the settings item on each tap, before the
                    // analytics event is logged.
                    ClickUtils.clearFlag("store_dot_itemAjuste")
                    AnalyticsEvents.logCustomAction("setting")
                }
            }
            // Opens the gift code exchange screen, with no extra parameters in the third argument.
            10 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    val hostActivity = MineFragment.getHostActivity(fragment)
                    fragment.startActivity(
                        Intent(hostActivity, ExchangeCodeActivity::class.java),
                        ExchangeCodeActivity::class.java,
                        null
                    )
                }
            }
            // The feedback event is logged first, then the page URL is built by joining the
            // current API host with the feedback path and its query.
            11 -> {
                if (handler != null) {
                    Analytics2.ProducerHolder.instance.logFeedBack()
                    val baseUrl = UrlUtils.joinUrl(ApiHosts.getHost(), "/feedback?app-version=2.12.1")
                    val fragment = handler.fragment
                    val hostActivity = MineFragment.getHostActivity(fragment)
                    val intent = Intent(hostActivity, WebViewActivity::class.java)
                    // The same URL goes into the intent under "url" and into the startActivity map
                    // under "web_url".
                    intent.putExtra("url", baseUrl)
                    fragment.startActivity(
                        intent,
                        WebViewActivity::class.java,
                        mapOf(Pair("web_url", baseUrl))
                    )
                }
            }
        }
    }

    /**
     * Reports pending work if this binding has dirty bits or if any included row still has unbound
     * changes. The checks stop at the first true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Reached only when this binding's own flags are zero, so it is checked outside the lock.
        if (actionSix.hasPendingBindings()) {
            return true
        }
        if (actionFour.hasPendingBindings()) {
            return true
        }
        if (actionFive.hasPendingBindings()) {
            return true
        }
        if (actionOne.hasPendingBindings()) {
            return true
        }
        if (actionThree.hasPendingBindings()) {
            return true
        }
        return actionTwo.hasPendingBindings()
    }

    /**
     * The flags are read and cleared in one locked step. Any bit set while this pass runs stays
     * for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // themeSwitch holds the AccountViewModel and avatarBinding holds the MineViewModel, as set
        // by variables 45 and 87.
        val header = themeSwitch
        val localTourist = avatarBinding
        // 用户资料相关的脏位：用户流变化、ViewModel 变化或全量刷新
        val userFlags = dirtyFlags and 0x920L
        var resolvedVipVisibility = View.VISIBLE
        var versionLabel: String? = null
        val localUser: User?
        val authorProfile: String?
        val hasBindThirdpartAccount: Boolean
        val topupText: String?
        val diamondText: String?
        val publicId: String?
        if (userFlags != 0L) {
            val userLiveData = localTourist?.userStateFlow
            // Registering the flow under local id 5 means later emissions reach onFieldChange(5),
            // which sets 0x20, one of the bits in the user mask.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, userLiveData)
            localUser = userLiveData?.value
            val authorNickId: Int
            val diamondCount: Int
            val diamondLevel: Int
            // With no view model or no user yet, every count falls back to 0 and the avatar URL to
            // null, so the views still get bound.
            if (localUser != null) {
                authorProfile = localUser.avatar
                authorNickId = localUser.id
                hasBindThirdpartAccount = localUser.hasBindThirdpartAccount()
                diamondCount = localUser.bonus
                diamondLevel = localUser.coins
            } else {
                diamondCount = 0
                diamondLevel = 0
                authorNickId = 0
                hasBindThirdpartAccount = false
                authorProfile = null
            }
            // Records whether the user has a linked third-party account in bit 0x8000 or 0x4000.
            // Only 0x8000 is read, and it gates the nickname below.
            if (userFlags != 0L) {
                dirtyFlags = if (hasBindThirdpartAccount)
                    dirtyFlags or 0x8000L
                else
                    dirtyFlags or 0x4000L
            }
            // Example: a user with id 42 produces the UID string resource followed directly by 42.
            // With no user, it produces that string followed by 0.
            topupText = "${rankText.getResources().getString(R.string.uid)}$authorNickId"
            // bonus feeds titleText and coins feeds subtitleText, each passed through
            // CountUtils.formatCountOrBlank.
            diamondText = CountUtils.formatCountOrBlank(diamondCount)
            publicId = CountUtils.formatCountOrBlank(diamondLevel)
        } else {
            hasBindThirdpartAccount = false
            localUser = null
            diamondText = null
            publicId = null
            topupText = null
            authorProfile = null
        }
        // 0xa02 combines 0x2 (the VIP event changed), 0x200 (a new AccountViewModel) and 0x800
        // (full refresh).
        val vipFlags = dirtyFlags and 0xa02L
        if (vipFlags != 0L) {
            val loggedInLiveData: SingleLiveEvent<Boolean>? = header?.vipEvent
            // Observes vipEvent under local id 1, so each new value sets 0x2 through
            // onFieldChange.
            updateLiveDataRegistration(1, loggedInLiveData)
            // safeUnbox turns a missing event or a null value into false. The badge is then
            // hidden, and it is visible only when the value is true.
            val loggedIn: Boolean = ViewDataBinding.safeUnbox(loggedInLiveData?.value)
            if (vipFlags != 0L) {
                dirtyFlags = dirtyFlags or
                    (if (loggedIn) 8192L else 4096L)
            }
            if (!loggedIn) {
                resolvedVipVisibility = View.GONE
            }
        }
        // A nickname is taken only when the user mask ran and found a linked account. Otherwise it
        // stays null.
        val nicknameText: String? =
            if ((dirtyFlags and 0x8000L) != 0L && localUser != null) localUser.nickname else null
        // Same mask as the user block, so the labels are rebound whenever the user values were
        // recomputed.
        val labelFlags = dirtyFlags and 0x920L
        if (labelFlags != 0L) {
            // 未绑定第三方账号时显示游客文案，否则显示昵称
            versionLabel = if (!hasBindThirdpartAccount)
                versionText.getResources().getString(R.string.profile_tourist_txt)
            else
                nicknameText
        }
        if (labelFlags != 0L) {
            // These setters run even with a null user, writing the fallback values instead of
            // leaving old text behind.
            TextSetter.setText(titleText, diamondText)
            TextSetter.setText(subtitleText, publicId)
            // A null or empty avatar URL is passed to ImageLoader2 along with the not-logged-in
            // drawable, which it receives as the placeholder.
            ImageLoader2.loadRoundedPlaceholderImage(
                avatarImage,
                authorProfile,
                DrawableUtils.resolveDrawable(
                    avatarImage.getContext(),
                    R.drawable.ic_avator_unlogin
                )
            )
            TextSetter.setText(rankText, topupText)
            TextSetter.setText(versionText, versionLabel)
        }
        // 0x800 为 invalidateAll 设置的全量刷新位，只在此时绑定固定图标、文案与点击事件
        if ((dirtyFlags and 0x800L) != 0L) {
            // Row to tap: actionOne is settings (id 9), actionTwo is feedback (11), actionThree is
            // gift code (10), actionFour is inbox (7), actionFive is language (8) and actionSix is
            // history (6). Only actionOne hides its divider.
            this.actionOne.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.mine_icon_6
                )
            )
            this.actionOne.root.setOnClickListener(this.mCallback90)
            this.actionOne.setTitle(root.getResources().getString(R.string.setting_title))
            this.actionOne.setShowDivider(false)
            this.actionTwo.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.mine_icon_4
                )
            )
            this.actionTwo.root.setOnClickListener(this.mCallback100)
            this.actionTwo.setTitle(root.getResources().getString(R.string.feedback_title2))
            this.actionTwo.setShowDivider(true)
            this.actionThree.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.gift_code_icon
                )
            )
            this.actionThree.root.setOnClickListener(this.mCallback99)
            this.actionThree.setTitle(root.getResources().getString(R.string.gift_code))
            this.actionThree.setShowDivider(true)
            this.actionFour.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.mine_icon_2
                )
            )
            this.actionFour.root.setOnClickListener(this.mCallback96)
            this.actionFour.setTitle(root.getResources().getString(R.string.title_lnbox))
            this.actionFour.setShowDivider(true)
            this.actionFive.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.mine_icon_5
                )
            )
            this.actionFive.root.setOnClickListener(this.mCallback91)
            this.actionFive.setTitle(root.getResources().getString(R.string.setting_language_setting))
            this.actionFive.setShowDivider(true)
            this.actionSix.setIcon(
                DrawableUtils.resolveDrawable(
                    root.getContext(),
                    R.drawable.mine_icon_3
                )
            )
            this.actionSix.root.setOnClickListener(this.mCallback95)
            this.actionSix.setTitle(root.getResources().getString(R.string.video_history_title))
            this.actionSix.setShowDivider(true)
            // The avatar opens the profile (id 1), and versionText below does the same (id 2).
            avatarImage.setOnClickListener(this.mCallback87)
            ViewStyles.setPressableBackground(
                headerLayout,
                -1,
                -14737628,
                0,
                0,
                0f,
                8,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            // The unnamed slot-6 text opens the purchase page (id 4).
            this.boundView6.setOnClickListener(this.mCallback93)
            ViewStyles.setupTopBar(scrollView, true, 0f)
            ViewStyles.setPressableBackground(
                footerLayout,
                -1,
                -14737628,
                0,
                0,
                0f,
                8,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            // The recharge view gets the TopupActivity callback (id 5) and its own pressable
            // background.
            rechargeButton.setOnClickListener(this.mCallback94)
            ViewStyles.setPressableBackground(
                rechargeButton,
                -7901443,
                0,
                0,
                0,
                0f,
                19,
                0,
                0,
                0,
                0,
                0,
                0,
                null
            )
            // Tapping rankText, which shows the UID, copies the id (id 3).
            rankText.setOnClickListener(this.mCallback85)
            versionText.setOnClickListener(this.mCallback84)
        }
        // Uses the same mask as the VIP block, so resolvedVipVisibility has just been computed
        // whenever the badge is touched.
        if ((dirtyFlags and 0xa02L) != 0L) {
            vipBadge.setVisibility(resolvedVipVisibility)
        }
        // Runs each included row's own pending bindings after the titles, icons and dividers above
        // are set on it.
        executeBindingsOn(actionSix)
        executeBindingsOn(actionFour)
        executeBindingsOn(actionFive)
        executeBindingsOn(actionOne)
        executeBindingsOn(actionThree)
        executeBindingsOn(actionTwo)
    }

    /**
     * Assigns 0x800 rather than ORing it in, so it drops any other pending bits. The user and VIP
     * masks both include 0x800, so those values are recomputed anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L
        }
        // Each included row is invalidated too, so its own full pass runs when executeBindingsOn
        // reaches it.
        this@FragmentMineBinding.actionSix.invalidateAll()
        this@FragmentMineBinding.actionFour.invalidateAll()
        this@FragmentMineBinding.actionFive.invalidateAll()
        this@FragmentMineBinding.actionOne.invalidateAll()
        this@FragmentMineBinding.actionThree.invalidateAll()
        this@FragmentMineBinding.actionTwo.invalidateAll()
        requestRebind()
    }

    /**
     * Maps observable local ids 0 to 7 to dirty bits 0x1 to 0x80. The change is recorded only when
     * deps is 0.
     */
    override fun onFieldChange(
        localFieldId: Int,
        flags: Any?,
        deps: Int
    ): Boolean {
        // Id 1 is the VIP LiveData and id 5 is the user StateFlow, matching the registrations in
        // executeBindings. The other ids are typed as CardInfoBinding.
        when (localFieldId) {
            0 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                        return true
                    }
                }
            }
            1 -> {
                flags as SingleLiveEvent<*>?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                        return true
                    }
                }
            }
            2 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                        return true
                    }
                }
            }
            3 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                        return true
                    }
                }
            }
            4 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                        return true
                    }
                }
            }
            5 -> {
                flags as MutableStateFlow<*>?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                        return true
                    }
                }
            }
            6 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                        return true
                    }
                }
            }
            7 -> {
                flags as CardInfoBinding?
                if (deps == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                        return true
                    }
                }
            }
        }
        // Unknown ids, or a non-zero deps, report no change, so nothing is marked dirty.
        return false
    }

    /**
     * Stores one of the binding's variables, marks its bit and requests a rebind. It returns false
     * for ids it does not handle.
     */
    override fun setVariable(
        variableId: Int,
        value: Any?
    ): Boolean {
        // 0x100 is part of the user mask, so a new MineViewModel re-reads the user flow and swaps
        // the StateFlow registration.
        if (87 == variableId) {
            avatarBinding = value as MineViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            // The base class notifies listeners with the variable id before the rebind is
            // requested.
            notifyPropertyChanged(87)
            requestRebind()
            return true
        } else if (45 == variableId) {
            themeSwitch = value as AccountViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            notifyPropertyChanged(45)
            requestRebind()
            return true
        } else if (15 == variableId) {
            // Setting the handler marks 0x400, which no mask in executeBindings reads. Taps pick
            // up the new handler through onClick directly.
            headerBinding = value as MineFragment.ClickHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            notifyPropertyChanged(15)
            requestRebind()
            return true
        }
        // Variable 2 does not touch the dirty flags. It looks the list up by id on each call and
        // sets the adapter immediately, and a null value clears the adapter.
        if (2 == variableId) {
            // The recent history list (rv_history) takes the Me tab's HistoryAdapter.
            root.findViewById<RecyclerView>(R.id.rv_history).adapter = value as HistoryAdapter?
            return true
        }
        return false
    }

    companion object {
        /**
         * The slot count must equal the 27 passed to mapBindings in the secondary constructor.
         */
        @JvmField
        val sIncludes = BindingIncludes.create(27)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Places six item_yo_item layouts, in slots 11 to 16, under the view in slot 10, which
            // is the ConstraintLayout passed in tenth position to ProfileBinding.
            BindingIncludes.setIncludes(sIncludes, 
                10,
                arrayOf(
                    "item_yo_item",
                    "item_yo_item",
                    "item_yo_item",
                    "item_yo_item",
                    "item_yo_item",
                    "item_yo_item",
                ),
                intArrayOf(11, 12, 13, 14, 15, 16),
                intArrayOf(
                    R.layout.item_yo_item,
                    R.layout.item_yo_item,
                    R.layout.item_yo_item,
                    R.layout.item_yo_item,
                    R.layout.item_yo_item,
                    R.layout.item_yo_item,
                )
            )
            // Maps layout ids to slots 17 to 26 so mapBindings can find views that carry no
            // binding tag. Slots 20, 21, 23 and 26 are then passed to ProfileBinding.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.cl_contain, 17)
            sViewsWithIds.put(R.id.clTop, 18)
            sViewsWithIds.put(R.id.ivAvatar_layout, 19)
            sViewsWithIds.put(R.id.guide_login, 20)
            sViewsWithIds.put(R.id.cl_subscription_all, 21)
            sViewsWithIds.put(R.id.wallet_title, 22)
            sViewsWithIds.put(R.id.divide_line, 23)
            sViewsWithIds.put(R.id.coins_tip, 24)
            sViewsWithIds.put(R.id.bonus, 25)
            sViewsWithIds.put(R.id.adContainerView, 26)
        }
    }
}
