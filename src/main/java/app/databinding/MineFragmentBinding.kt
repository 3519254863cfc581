/*
 * Binds the profile screen: the avatar, UID and nickname, five included card rows, and a history
 * list, all driven by a MineViewModel, a list adapter and a click handler. setVariable and
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, then updates just the views whose bit mask matches. Clicks on
 * the cards and header views carry a fixed integer id into onClick, which uses the current
 * handler's fragment to navigate, copy, or launch activities. The included bindings get the same
 * lifecycle owner, invalidation and execute pass as this binding.
 */
package app.databinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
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
import com.alrera.kalostv.lite.profile.LiteLanguageFragment
import com.alrera.kalostv.lite.profile.LiteSettingFragment
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import analytics2.Analytics2
import app.loadmore.LoadMoreStatus
import com.alrera.kalostv.lite.main.LiteMainContainerFragment
import analytics3.AnalyticsEvents
import app.ui.resource.DrawableUtils
import app.ui.util.ViewStyles
import app.ui.util.ImageLoader2
import app.ui.util.RecyclerViewHelper
import app.url.UrlUtils
import util.ClickUtils
import app.history2.MineFragment
import app.history2.MineViewModel
import kotlin.Pair
import com.alrera.kalostv.BR

/**
 * The constructor maps the 15 binding slots from mapBindings to the parent's fields: slots 6–10
 * are the included card bindings, 0–5 are views with binding expressions, and 14 is an id-only
 * view.
 */
class MineFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentLiteMineBinding(
    bindingComponent,
    root,
    bindings[14] as View?,
    bindings[10] as CardInfoBinding?,
    bindings[8] as CardInfoBinding?,
    bindings[7] as CardInfoBinding?,
    bindings[9] as CardInfoBinding?,
    bindings[6] as CardInfoBinding?,
    bindings[1] as ImageView?,
    bindings[5] as RecyclerView?,
    bindings[0] as ScrollView?,
    bindings[4] as ConstraintLayout?,
    bindings[3] as TextView?,
    bindings[2] as TextView?
), ClickCallback.ClickListener {
    /**
     * Pending-rebind bits: 1 << id for each observed LiveData id, 256/512/1024 for the three
     * variables, 2048 for invalidateAll, and 0x1000/0x2000 for the nickname branch chosen inside
     * executeBindings. After construction the field is changed only under synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Each listener is created once in init and attached in the 0x800 block of executeBindings, so
     * the views never need new listener objects.
     */
    val uidClickListener: ClickCallback?
    val feedbackClickListener: ClickCallback?
    val historyClickListener: ClickCallback?
    val languageClickListener: ClickCallback?
    val giftCodeClickListener: ClickCallback?
    val avatarClickListener: ClickCallback?

    // The variables under the names this binding's code uses, on FragmentLiteMineBinding's fields.
    private var mViewModel: MineViewModel?
        get() = headerItem
        set(value) { headerItem = value }
    /**
     * This alias reads and writes the parent's itemList, so any value set through setVariable is
     * visible to code that uses the parent field.
     */
    private var mAdapter: BaseQuickAdapter<*, *>?
        get() = itemList
        set(value) { itemList = value }
    /**
     * onClick reads this handler at click time, so a handler swapped by setVariable takes effect
     * on the next click without waiting for a rebind.
     */
    private var mHandler: MineFragment.ProfileClickHandler?
        get() = clickHandler
        set(value) { clickHandler = value }
    val settingClickListener: ClickCallback?
    val nameClickListener: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        BindingIncludes.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
    )

    /**
     * mapBindings finds the views by their tags, so those tags are cleared afterwards and the root
     * is tagged with this binding.
     */
    init {
        setContainedBinding(dividerView)
        setContainedBinding(ads2)
        setContainedBinding(im)
        setContainedBinding(uidView)
        setContainedBinding(favHist)
        ivAvatar.tag = null
        listView.tag = null
        layoutContent.tag = null
        layoutHistory.tag = null
        tvUid.tag = null
        tvNickname.tag = null
        setRootTag(root)
        // These ids are the keys of onClick's when branches, so both must change together.
        uidClickListener = ClickCallback(this, 3)
        feedbackClickListener = ClickCallback(this, 6)
        historyClickListener = ClickCallback(this, 4)
        languageClickListener = ClickCallback(this, 7)
        giftCodeClickListener = ClickCallback(this, 5)
        avatarClickListener = ClickCallback(this, 1)
        settingClickListener = ClickCallback(this, 8)
        nameClickListener = ClickCallback(this, 2)
        // The final invalidateAll sets bit 2048, which is in every mask, so the first
        // executeBindings runs every block, including the one-time listener and card setup.
        invalidateAll()
    }

    /**
     * The five included card bindings are separate bindings, so each must get the owner too, or
     * their own LiveData observers would not follow the fragment's lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        favHist.setLifecycleOwner(lifecycleOwner)
        im.setLifecycleOwner(lifecycleOwner)
        ads2.setLifecycleOwner(lifecycleOwner)
        uidView.setLifecycleOwner(lifecycleOwner)
        dividerView.setLifecycleOwner(lifecycleOwner)
    }

    // Dispatches the click listener ids created in the constructor.
    override fun onClick(i: Int) {
        // Every branch returns quietly when no handler has been set. Ids that no listener uses
        // fall through to the empty else.
        when (i) {
            // The avatar (id 1) and the nickname (id 2) both lead to the same edit-profile action.
            1 -> {
                val profileClickHandler = mHandler
                profileClickHandler?.onEditProfileClicked()
            }
            2 -> {
                val profileClickHandler = mHandler
                profileClickHandler?.onEditProfileClicked()
            }
            // The clipboard text is the current UserManager user's id, under the label "UID". Any
            // exception from this branch is swallowed, such as requireActivity on a detached
            // fragment, so the toast only shows after a successful copy.
            3 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null) {
                    val fragment = profileClickHandler.fragment
                    try {
                        val systemService = fragment.requireActivity().getSystemService("clipboard")
                        (systemService as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("UID", UserManager.user.id.toString()))
                        ToastUtils.show(fragment.getString(R.string.uid_copied))
                    } catch (ignored: Exception) {
                    }
                }
            }
            // isFastClick with key "mine_history" and 500 drops a repeated tap that comes within
            // that window, so a double tap navigates only once.
            4 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null && !ClickUtils.isFastClick(500, "mine_history")) {
                    profileClickHandler.fragment.navigateSafely(
                        R.id.action_lite_fragment_main_to_liteVideoHistoryFragment,
                        LiteMainContainerFragment::class.java,
                        LiteVideoHistoryFragment::class.java,
                        null
                    )
                }
            }
            5 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null) {
                    val fragment = profileClickHandler.fragment
                    val activity = fragment.requireActivity()
                    fragment.startActivity(
                        Intent(activity, ExchangeCodeActivity::class.java),
                        ExchangeCodeActivity::class.java,
                        null
                    )
                }
            }
            // The feedback event is logged before the URL is built. The URL is passed twice: as
            // the "url" extra that WebViewActivity receives, and as the "web_url" entry in the map
            // given to startActivity.
            6 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null) {
                    Analytics2.ProducerHolder.instance.logFeedBack()
                    val url = UrlUtils.concat(ApiHosts.getHost(), "/promo_feedback?app-version=2.12.1")
                    val fragment = profileClickHandler.fragment
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    fragment.startActivity(intent, WebViewActivity::class.java, mapOf(Pair("web_url", url)))
                }
            }
            7 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null) {
                    profileClickHandler.fragment.navigateSafely(
                        R.id.action_lite_fragment_main_to_liteLanguageFragment,
                        MineFragment::class.java,
                        LiteLanguageFragment::class.java,
                        null
                    )
                }
            }
            // After navigating to settings, the "store_dot_itemAjuste" flag is cleared and a
            // "setting" action is logged. Neither step runs when the handler is null.
            8 -> {
                val profileClickHandler = mHandler
                if (profileClickHandler != null) {
                    profileClickHandler.fragment.navigateSafely(
                        R.id.action_profile2setting,
                        MineFragment::class.java,
                        LiteSettingFragment::class.java,
                        null
                    )
                    ClickUtils.clearFlag("store_dot_itemAjuste")
                    AnalyticsEvents.logCustomAction("setting")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns true when this binding has any dirty bit, or when any included card binding reports
     * pending work of its own.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return favHist.hasPendingBindings() || im.hasPendingBindings() || ads2.hasPendingBindings() || uidView.hasPendingBindings() || dividerView.hasPendingBindings()
    }

    /**
     * The flags are copied and zeroed in one locked step. A change that arrives while the views
     * are being updated sets fresh bits and triggers another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        val adapter = mAdapter
        var hasBoundAccount = false
        // Only set when the list commands have to be rebound.
        var listViewModel: MineViewModel? = null
        var user: User? = null
        var avatar: String? = null
        var uidText: String? = null
        var loadState: LoadMoreStatus? = null
        var historyData: AdapterDataEntity<VideoHistoryBean>? = null
        // 0xb64 is the union of the masks below. For example, setting the view model (256) matches
        // 0xb00, 0x924 and 0x940, so the list, the load state and the user views are all re-read.
        // A change to historyList alone (32) matches only 0x924.
        if ((dirtyFlags and 0xb64L) != 0L) {
            // The view model is handed to the list setup only when the list inputs changed, so its
            // itemClickTrigger is re-read only then.
            if ((dirtyFlags and 0xb00L) != 0L && viewModel != null) {
                listViewModel = viewModel
            }
            // loadMoreStatus and historyList are registered under ids 2 and 5. Their changes come
            // back through onFieldChange as bits 4 and 32, which is why both bits sit in 0x924.
            if ((dirtyFlags and 0x924L) != 0L) {
                val loadStateEvent = viewModel?.loadMoreStatus
                val historyLiveData = viewModel?.historyList
                updateLiveDataRegistration(2, loadStateEvent)
                updateLiveDataRegistration(5, historyLiveData)
                loadState = loadStateEvent?.value
                historyData = historyLiveData?.value
            }
            // userState is registered under id 6, so a new user sets bit 64. With a null user, the
            // id stays 0 and the UID line shows the uid string followed by "0".
            if ((dirtyFlags and 0x940L) != 0L) {
                val userFlow = viewModel?.userState
                updateLiveDataRegistration(6, userFlow)
                user = userFlow?.value
                var id = 0
                if (user != null) {
                    avatar = user.avatar
                    id = user.id
                    hasBoundAccount = user.hasBindThirdpartAccount()
                }
                // The local flags pick the nickname branch. 0x2000 means the user has a bound
                // third-party account, so the real nickname is read; 0x1000 means it has not.
                dirtyFlags = if (hasBoundAccount) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
                uidText = tvUid.resources.getString(R.string.uid) + id
            }
        }
        val listDirty = dirtyFlags and 0xb00L
        // The nickname is read only on the bound-account branch. A guest user, or a null user
        // (hasBoundAccount stays false), gets the profile_tourist_txt string instead.
        val nickname = if ((dirtyFlags and 0x2000L) != 0L && user != null) user.nickname else null
        val userDirty = dirtyFlags and 0x940L
        val nicknameText = if (userDirty != 0L) {
            if (!hasBoundAccount) tvNickname.resources.getString(R.string.profile_tourist_txt) else nickname
        } else {
            null
        }
        // Bit 0x800 is set only by invalidateAll, so this block runs on a full rebind. It sets
        // each card's icon, title, divider and click listener. Here favHist opens history, uidView
        // opens language, im opens the gift code, ads2 opens feedback, and dividerView opens
        // settings.
        if ((dirtyFlags and 0x800L) != 0L) {
            dividerView.setIcon(DrawableUtils.getDrawable(root.context, R.drawable.mine_icon_6))
            dividerView.root.setOnClickListener(settingClickListener)
            dividerView.setTitle(root.resources.getString(R.string.setting_title))
            dividerView.setShowDivider(false)
            ads2.setIcon(DrawableUtils.getDrawable(root.context, R.drawable.mine_icon_4))
            ads2.root.setOnClickListener(feedbackClickListener)
            ads2.setTitle(root.resources.getString(R.string.feedback_title))
            ads2.setShowDivider(true)
            im.setIcon(DrawableUtils.getDrawable(root.context, R.drawable.gift_code_icon))
            im.root.setOnClickListener(giftCodeClickListener)
            im.setTitle(root.resources.getString(R.string.gift_code))
            im.setShowDivider(true)
            uidView.setIcon(DrawableUtils.getDrawable(root.context, R.drawable.mine_icon_5))
            uidView.root.setOnClickListener(languageClickListener)
            uidView.setTitle(root.resources.getString(R.string.setting_language_setting))
            uidView.setShowDivider(true)
            favHist.setIcon(DrawableUtils.getDrawable(root.context, R.drawable.mine_icon_3))
            favHist.root.setOnClickListener(historyClickListener)
            favHist.setTitle(root.resources.getString(R.string.video_history_title))
            favHist.setShowDivider(false)
            ivAvatar.setOnClickListener(avatarClickListener)
            ViewStyles.setupTopBar(layoutContent, true, 0.0f)
            // The pressable background for the history block is set with the numeric arguments
            // exactly as given here.
            ViewStyles.setPressableBackground(layoutHistory, -1, -14737628, 0, 0, 0.0f, 8, 0, 0, 0, 0, 0, 0, null)
            tvUid.setOnClickListener(uidClickListener)
            tvNickname.setOnClickListener(nameClickListener)
        }
        // The avatar loader gets the unlogged-in drawable as its placeholder. This keeps a
        // placeholder in place when the user or the avatar URL is null.
        if (userDirty != 0L) {
            ImageLoader2.loadRoundedPlaceholderImage(
                ivAvatar,
                avatar,
                DrawableUtils.getDrawable(ivAvatar.context, R.drawable.ic_avator_unlogin)
            )
            TextSetter.setText(tvUid, uidText)
            TextSetter.setText(tvNickname, nicknameText)
        }
        // The list's data and load state are pushed together whenever either LiveData or the view
        // model changes.
        if ((dirtyFlags and 0x924L) != 0L) {
            RecyclerViewHelper.updateListState(listView, historyData, loadState, null, null, false, false, null, true, null, null)
        }
        // listDirty covers the adapter (512) as well. A new adapter with no view model still
        // re-inits the list, with a null click trigger.
        if (listDirty != 0L) {
            RecyclerViewHelper.initRecyclerView(
                listView,
                adapter,
                0.0f,
                listViewModel?.itemClickTrigger,
                null
            )
        }
        // The included bindings run their own pending work after the views above have been set.
        executeBindingsOn(favHist)
        executeBindingsOn(im)
        executeBindingsOn(ads2)
        executeBindingsOn(uidView)
        executeBindingsOn(dividerView)
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs the flag. 2048 is in every mask, so any earlier bits
            // are already covered.
            this.mDirtyFlags = 2048L
        }
        this.favHist.invalidateAll()
        this.im.invalidateAll()
        this.ads2.invalidateAll()
        this.uidView.invalidateAll()
        this.dividerView.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        // Each observed id i sets bit 1 << i. Only a whole-object change (field id 0) counts; for
        // any other field id the method returns false and no rebind is marked.
        if (i == 0) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            return true
        } else if (i == 1) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
            }
            return true
        } else if (i == 2) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            return true
        } else if (i == 3) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8
            }
            return true
        } else if (i == 4) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16
            }
            return true
        } else if (i == 5) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 32
            }
            return true
        } else if (i == 6) {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 64
            }
            return true
        } else if (i != 7) {
            return false
        } else {
            if (i2 != 0) {
                return false
            }
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 128
            }
            return true
        }
    }

    /**
     * Each known variable stores its value, sets its own bit, notifies, and requests a rebind. Id
     * 15 is the click handler. An unknown id returns false and leaves the flags untouched.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (BR.viewModel == i) {
            mViewModel = obj as MineViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 256
            }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
            return true
        } else if (BR.adapter == i) {
            mAdapter = obj as BaseQuickAdapter<*, *>?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 512
            }
            notifyPropertyChanged(BR.adapter)
            requestRebind()
            return true
        } else if (15 != i) {
            return false
        } else {
            mHandler = obj as MineFragment.ProfileClickHandler?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1024
            }
            notifyPropertyChanged(15)
            requestRebind()
            return true
        }
    }

    companion object {
        /**
         * The 15 matches the slot count passed to mapBindings in the secondary constructor.
         */
        private val sIncludes: Any? = BindingIncludes.create(15)
        private val sViewsWithIds: SparseIntArray?

        init {
            // Under the view in slot 4, five item_yo_item layouts are included, and their bindings
            // fill slots 6 through 10.
            BindingIncludes.setIncludes(sIncludes!!, 
                4,
                arrayOf("item_yo_item", "item_yo_item", "item_yo_item", "item_yo_item", "item_yo_item"),
                intArrayOf(6, 7, 8, 9, 10),
                intArrayOf(R.layout.item_yo_item, R.layout.item_yo_item, R.layout.item_yo_item, R.layout.item_yo_item, R.layout.item_yo_item)
            )
            // These four ids get slots 11–14 so mapBindings can find them. Of these, only slot 14
            // is handed to the parent constructor.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.cl_contain, 11)
            sViewsWithIds!!.put(R.id.clTop, 12)
            sViewsWithIds!!.put(R.id.ivAvatar_layout, 13)
            sViewsWithIds!!.put(R.id.divide_line_rv, 14)
        }
    }
}
