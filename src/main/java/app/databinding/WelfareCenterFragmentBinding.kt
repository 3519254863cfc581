/*
 * Binds the welfare center screen's views to a WelfareViewModel and four list adapters, and
 * redraws only the parts whose inputs changed. Setters and LiveData change handlers OR a bit into
 * mDirtyFlags under a lock and request a rebind. executeBindings then takes a snapshot of those
 * bits and clears them, re-registers LiveData observers for the flagged sections, works out text,
 * visibility and colors, and applies them to views and adapters. The full-refresh bit that
 * invalidateAll sets is part of every mask, so the first pass and any later invalidateAll rebuild
 * everything, including the dark or light theme. Two included layouts share this binding's
 * lifecycle owner, pending-state checks and binding passes.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.CheckinItemBean
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView
import com.alrera.kalostv.pojo.MultiItemEntity
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.util.RecyclerViewHelper
import app.ui.util.BindingAdapters
import app.ui.util.TextViewUtils
import app.ui.util.ViewStyles
import app.util2.DimenUtils
import app.util2.StatusBarUtil
import app.util2.SubscriptionCache
import welfare.CheckinItemAdapter
import welfare.WelfareTaskAdapter
import welfare.WelfareViewModel
import java.util.Locale
import com.alrera.kalostv.BR

/**
 * Each argument is cast from the bindings array in the order ContentDetailBinding's constructor
 * takes its fields, so a slot that holds another view type throws ClassCastException while the
 * binding is built. Slots 25 and 26 hold the included SkeletonLayoutBinding and MainHeaderBinding,
 * whose layouts the companion registers.
 */
class WelfareCenterFragmentBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : ContentDetailBinding(bindingComponent, view, bindings[33] as FrameLayout, bindings[24] as ConstraintLayout, bindings[44] as ImageView, bindings[4] as MultiScrollNumberTextView, bindings[21] as LinearLayout, bindings[29] as ImageView, bindings[31] as TextView, bindings[19] as TextView, bindings[25] as SkeletonLayoutBinding, bindings[46] as FrameLayout, bindings[45] as TextView, bindings[41] as ImageView, bindings[37] as LinearLayout, bindings[39] as LinearLayout, bindings[3] as NestedScrollView, bindings[22] as TextView, bindings[36] as TextView, bindings[18] as RecyclerView, bindings[20] as RecyclerView, bindings[23] as RecyclerView, bindings[10] as RecyclerView, bindings[11] as RelativeLayout, bindings[32] as TextView, bindings[34] as ConstraintLayout, bindings[5] as ConstraintLayout, bindings[26] as MainHeaderBinding, bindings[38] as TextView, bindings[14] as TextView, bindings[42] as TextView, bindings[15] as TextView, bindings[16] as TextView, bindings[9] as TextView, bindings[17] as TextView, bindings[13] as TextView, bindings[12] as ImageView, bindings[6] as View, bindings[7] as View, bindings[8] as View, bindings[0] as ConstraintLayout) {
    /**
     * Bitmask of pending work. Bits 0x1 to 0x100 are LiveData or included-binding changes, 0x200
     * is the view model, 0x400 to 0x4000 are the adapters, and 0x8000 is the full refresh. Every
     * read and write happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val mboundView0: ImageView
    @JvmField
    val mboundView27: ImageView

    // The views and variables under the names this binding's code uses, on the fields of
    // ContentDetailBinding that hold them (same order as the constructor's arguments).
    private val tips get() = contentLayout
    /**
     * Each alias below is a getter over the superclass field, so it always returns whatever view
     * that field holds at the time of the call.
     */
    private val dialog get() = numberText
    private val vipDayBean get() = headerLayout
    private val subscriptionList get() = subtitleText
    private val retryCount get() = progressView
    private val retryNum get() = scrollView
    private val earnBonusText get() = countText
    private val welfareRecyclerView get() = topList
    private val taskRecyclerView get() = gridView
    private val earnBonusRecyclerView get() = horizontalList
    private val dailyTasksRecylerView get() = verticalList
    private val checkInStatus get() = emptyLayout
    private val pager get() = pagerView
    private val earnRewardTitle get() = labelFour
    private val dailyTaskTitle get() = labelFive
    private val checkInTitle get() = timeText
    private val pageNumber get() = tagText
    private val signEvent get() = extraText
    private val pageText get() = badgeImage
    private val pageLineView get() = dividerTop
    private val gradientView get() = dividerMiddle
    private val bottomBgView get() = dividerBottom
    /**
     * The view model lives in the superclass's itemListener field, so setItemListener and this
     * property read and write the same storage.
     */
    private var scoreText: WelfareViewModel?
        get() = itemListener
        set(value) { itemListener = value }
    /**
     * The four adapters are set only through setVariable. Each one stays null until the host
     * passes it in, and the code that uses them checks for null or passes the null on.
     */
    private var signAdapter: WelfareTaskAdapter? = null
    private var reTryAdapter: CheckinItemAdapter? = null
    private var onePageList: WelfareTaskAdapter? = null
    private var retryLayout: BaseQuickAdapter<*, *>? = null

    /**
     * Builds a 47-slot array from the inflated view tree, using sIncludes for the two included
     * layouts and sViewsWithIds for the views found by id, and then delegates to the primary
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, BindingIncludes.mapBindings(bindingComponent, view, 47, sIncludes, sViewsWithIds))

    /**
     * Runs after the superclass fields are assigned, so every alias getter used here already
     * resolves to a view.
     */
    init {
        // Views of the layout that are not kept as fields are still type-checked
        bindings[30] as LinearLayout?
        bindings[27] as ConstraintLayout?
        bindings[40] as ConstraintLayout?
        bindings[28] as TextView?
        bindings[43] as ConstraintLayout?
        bindings[35] as TextView?
        tips.tag = null
        dialog.tag = null
        vipDayBean.tag = null
        subscriptionList.tag = null
        // Registers the included skeleton binding as a child of this one, so it takes part in the
        // same binding passes and pending-state checks.
        setContainedBinding(retryCount)
        mboundView0 = bindings[1] as ImageView
        mboundView0.tag = null
        mboundView27 = bindings[2] as ImageView
        mboundView27.tag = null
        retryNum.tag = null
        earnBonusText.tag = null
        welfareRecyclerView.tag = null
        taskRecyclerView.tag = null
        earnBonusRecyclerView.tag = null
        dailyTasksRecylerView.tag = null
        checkInStatus.tag = null
        contentLayout.tag = null
        // The included header binding is registered the same way as the skeleton binding above.
        setContainedBinding(pager)
        titleText.tag = null
        earnRewardTitle.tag = null
        dailyTaskTitle.tag = null
        checkInTitle.tag = null
        pageNumber.tag = null
        signEvent.tag = null
        pageText.tag = null
        pageLineView.tag = null
        gradientView.tag = null
        bottomBgView.tag = null
        rootLayout.tag = null
        // Sets the flags to the full-refresh bit and requests a rebind, so the first
        // executeBindings pass applies the theme, the static text and every LiveData section even
        // if no variable has been set yet.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The two included bindings get the same owner, so their LiveData observers start and stop
     * with the same lifecycle as this binding's observers.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        retryCount.setLifecycleOwner(lifecycleOwner)
        pager.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work when this binding's own flags are non-zero or when either included
     * binding has work waiting. The lock covers only the read of this binding's own flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (retryCount.hasPendingBindings()) {
            return true
        }
        return if (pager.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Each section runs only when its mask meets the snapshot. For example, when only
     * bonusLiveData changes, the flags are 0x1, so only the 0x8201 sections run: the first derives
     * desText and the later one writes it to dialog. The other views are left as they are.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var adapterDataEntityNewUser: AdapterDataEntity<WelfareItem>? = null
        var subV: List<MultiItemEntity>? = null
        var desText: String? = null
        var welfareedVisible = 0
        var receivedVisible = 0
        var onePushVisible: List<CheckinItemBean>? = null
        var scoreNewBean: List<MultiItemEntity>? = null
        var haveTaskVisible = 0
        var backuserVisible = 0
        var isSign = 0
        var isIncentiveAd = 0
        var lastSignDay = 0
        var lastBonus = 0
        var ifReveived = false
        // The snapshot and the reset happen together under the lock, so a change that arrives
        // during this pass sets a fresh bit and triggers the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val scoreText = scoreText
        val signAdapter = signAdapter
        val reTryAdapter = reTryAdapter
        val onePageList = onePageList
        val retryLayout = retryLayout
        // This mask is the union of every LiveData section's bits. When only the welfare or
        // check-in adapter changed (0x4000 or 0x1000), no LiveData is read or re-registered.
        if (dirtyFlags and 0xa7d7L != 0L) {
            if (dirtyFlags and 0x8201L != 0L) {
                var scoreEntity: MutableLiveData<Int>? = null
                if (scoreText != null) {
                    scoreEntity = scoreText.bonusLiveData
                }
                // Registers under local id 0, which onFieldChange routes to
                // onChangeVmWelfareCounter. With no view model, a null is registered, and this
                // drops any observer left on a previous model's LiveData.
                updateLiveDataRegistration(0, scoreEntity)
                var score: Int? = null
                if (scoreEntity != null) {
                    score = scoreEntity.value
                }
                // A null or missing bonus leaves desText null.
                if (score != null) {
                    desText = score.toString()
                }
            }
            // Also runs when signAdapter changes (0x400), so a newly set adapter receives the
            // current display list.
            if (dirtyFlags and 0x8602L != 0L) {
                var newsEntity: MutableLiveData<List<MultiItemEntity>>? = null
                if (scoreText != null) {
                    newsEntity = scoreText.displayListLiveData
                }
                updateLiveDataRegistration(1, newsEntity)
                if (newsEntity != null) {
                    scoreNewBean = newsEntity.value
                }
                val newsFlag = dirtyFlags and 0x8202L
                if (newsFlag != 0L) {
                    // A null list and an empty list both count as having no items, so the
                    // earn-bonus title is hidden (GONE) in both cases.
                    val newsHaveTaskNumber = (if (scoreNewBean != null) scoreNewBean.size else 0) > 0
                    if (newsFlag != 0L) {
                        if (newsHaveTaskNumber) {
                            dirtyFlags = dirtyFlags or 8589934592L
                        } else {
                            dirtyFlags = dirtyFlags or 4294967296L
                        }
                    }
                    welfareedVisible = if (newsHaveTaskNumber) View.VISIBLE else View.GONE
                }
            }
            val receivedFlag = dirtyFlags and 0x8204L
            if (receivedFlag != 0L) {
                var adBonusEntity: MutableLiveData<Boolean>? = null
                if (scoreText != null) {
                    adBonusEntity = scoreText.checkinDoneLiveData
                }
                updateLiveDataRegistration(2, adBonusEntity)
                // safeUnbox turns a null or missing value into false, so the received view stays
                // GONE until the LiveData holds true.
                val received = safeUnbox(if (adBonusEntity != null) adBonusEntity.value else null)
                if (receivedFlag != 0L) {
                    if (received) {
                        dirtyFlags = dirtyFlags or 2097152L
                    } else {
                        dirtyFlags = dirtyFlags or 1048576L
                    }
                }
                receivedVisible = if (received) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x8210L != 0L) {
                var newUserEntity: MutableLiveData<AdapterDataEntity<WelfareItem>>? = null
                if (scoreText != null) {
                    newUserEntity = scoreText.newUserListData
                }
                updateLiveDataRegistration(4, newUserEntity)
                if (newUserEntity != null) {
                    adapterDataEntityNewUser = newUserEntity.value
                }
            }
            if (dirtyFlags and 0x8240L != 0L) {
                var listEntity: MutableLiveData<List<CheckinItemBean>>? = null
                if (scoreText != null) {
                    listEntity = scoreText.checkinItemsLiveData
                }
                updateLiveDataRegistration(6, listEntity)
                if (listEntity != null) {
                    onePushVisible = listEntity.value
                }
            }
            val signFlag = dirtyFlags and 0x8280L
            if (signFlag != 0L) {
                var signBean: MutableLiveData<CheckinBean>? = null
                if (scoreText != null) {
                    signBean = scoreText.checkinLiveData
                }
                updateLiveDataRegistration(7, signBean)
                var signEntity: CheckinBean? = null
                if (signBean != null) {
                    signEntity = signBean.value
                }
                // With no CheckinBean, every check-in value falls back to 0 or false. With the
                // later format, this shows day 0, keeps pageText hidden and disables
                // checkInStatus.
                if (signEntity != null) {
                    lastSignDay = signEntity.lastSignDay
                    lastBonus = signEntity.adBonus
                    isSign = signEntity.getIsSign()
                    isIncentiveAd = signEntity.isIncentiveAd
                    ifReveived = signEntity.bg
                } else {
                    isIncentiveAd = 0
                    ifReveived = false
                    lastSignDay = 0
                    isSign = 0
                    lastBonus = 0
                }
                // Despite its name, this holds the background color for checkInStatus, chosen by
                // the bean's bg flag. It is applied at the 0x8280 section.
                backuserVisible = if (ifReveived) -7901443 else 1720151805
                if (signFlag != 0L) {
                    if (ifReveived) {
                        dirtyFlags = dirtyFlags or 549755813888L
                    } else {
                        dirtyFlags = dirtyFlags or 274877906944L
                    }
                }
            }
            // Also runs when onePageList is set (0x2000), so the daily-task adapter gets the
            // current list as soon as it is attached.
            if (dirtyFlags and 0xa300L != 0L) {
                var ischeckED: MutableLiveData<List<MultiItemEntity>>? = null
                if (scoreText != null) {
                    ischeckED = scoreText.taskListLiveData
                }
                updateLiveDataRegistration(8, ischeckED)
                if (ischeckED != null) {
                    subV = ischeckED.value
                }
                val taskFlag = dirtyFlags and 0x8300L
                if (taskFlag != 0L) {
                    // As above, a null or empty task list hides both the daily-task title and its
                    // RecyclerView.
                    val haveN = (if (subV != null) subV.size else 0) > 0
                    if (taskFlag != 0L) {
                        if (haveN) {
                            dirtyFlags = dirtyFlags or 137438953472L
                        } else {
                            dirtyFlags = dirtyFlags or 68719476736L
                        }
                    }
                    haveTaskVisible = if (haveN) View.VISIBLE else View.GONE
                }
            }
        }
        // The theme is read only on a full refresh (0x8000). A change to AppConfig.isDarkMode
        // therefore shows only after invalidateAll.
        val themeFlag = dirtyFlags and 0x8000L
        var orientation: GradientDrawable.Orientation? = null
        var gradientStartColor = 0
        var headerStartColor = 0
        var headerEndColor = 0
        var listBgColor = 0
        var receivedBgColor = 0
        var drawableRec_welfare_top_bg: Drawable? = null
        var labelBgColor = 0
        var gradientEndColor = 0
        if (themeFlag != 0L) {
            val isDarckMode = analytics2.AppConfig.isDarkMode
            if (themeFlag != 0L) {
                if (isDarckMode) {
                    dirtyFlags = dirtyFlags or 2236244164608L
                } else {
                    dirtyFlags = dirtyFlags or 1118122082304L
                }
            }
            // Dark mode picks a top-to-bottom gradient for the header background, and light mode
            // picks a left-to-right one.
            orientation = if (isDarckMode) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT
            val context: Context
            val drawableRes: Int
            if (isDarckMode) {
                context = pageLineView.context
                drawableRes = R.drawable.rec_welfare_top_bg
            } else {
                context = pageLineView.context
                drawableRes = R.drawable.rec_welfare_old_white_bg
            }
            // Both branches take the context from pageLineView. Only the drawable resource differs
            // between dark and light mode.
            drawableRec_welfare_top_bg = AppCompatResources.getDrawable(context, drawableRes)
            // Each pair below is the dark value followed by the light value. listBgColor and
            // receivedBgColor use the same pair, written once with the condition flipped.
            gradientStartColor = if (isDarckMode) -14737628 else -1
            headerStartColor = if (isDarckMode) -7989505 else -3303682
            gradientEndColor = if (isDarckMode) -15329770 else -789771
            headerEndColor = if (isDarckMode) -15985217 else -7165954
            labelBgColor = if (isDarckMode) -1 else -16777216
            listBgColor = if (isDarckMode) -14737628 else -1
            receivedBgColor = if (!isDarckMode) -1 else -14737628
        }
        // The adapter masks combine the full-refresh bit with the bits of each adapter's setter.
        // checkinAdapterFlag is 0x1000, welfareAdapterFlag is 0x4000, and dailyTaskFlag also
        // includes the task list and the view model.
        val displayListFlag = dirtyFlags and 0x8602L
        val checkinAdapterFlag = dirtyFlags and 0x9000L
        val dailyTaskFlag = dirtyFlags and 0xa300L
        val welfareAdapterFlag = dirtyFlags and 0xc000L
        // Static text and theme-dependent backgrounds are written only on a full refresh, because
        // no other bit can change them.
        if (dirtyFlags and 0x8000L != 0L) {
            ViewStyles.setPressableBackground(tips, getColorFromResource(tips, R.color.bg_anim_add_bonus), 0, 0, 0, 0f, 11, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(vipDayBean, receivedBgColor, 0, 0, 0, 0f, 16, 0, 0, 0, 0, 0, 0, null)
            TextViewUtils.setTextWithoutNewlines(subscriptionList, subscriptionList.resources.getString(R.string.daily_tasks))
            ViewStyles.setPressableBackground(mboundView0, 0, 0, 0, 0, 0f, 0, 0, 0, 0, 0, headerStartColor, headerEndColor, orientation)
            // The cast assumes mboundView27's parent is a ConstraintLayout. If it is not, the
            // exception is logged and the margin keeps its layout value. For example, a 48 px
            // status bar, with 8 dp and 18 dp converting to 16 px and 36 px, gives a top margin of
            // 100 px.
            try {
                val statusBarHeight = StatusBarUtil.getStatusBarHeight() + DimenUtils.dipToPx(8f)
                val params: ViewGroup.MarginLayoutParams = mboundView27.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = statusBarHeight + DimenUtils.dipToPx(18f)
                mboundView27.layoutParams = params
            } catch (e: Exception) {
                SubscriptionCache.logError("setupBar", "error", e)
            }
            ViewStyles.setupTopBar(retryNum, true, 45f)
            TextViewUtils.setTextWithoutNewlines(earnBonusText, earnBonusText.resources.getString(R.string.earn_bonus))
            ViewStyles.setPressableBackground(welfareRecyclerView, listBgColor, 0, 0, 0, 0f, 16, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(taskRecyclerView, listBgColor, 0, 0, 0, 0f, 16, 0, 0, 0, 0, 0, 0, null)
            // The included header is configured here with fixed values, and
            // executeBindingsOn(pager) at the end of this pass applies them.
            pager.setPrice(-1)
            pager.setBackgroundDrawable(AppCompatResources.getDrawable(root.context, R.drawable.help_circle))
            pager.setTitle(root.resources.getString(R.string.welfare_title))
            pager.setTintColor(-1)
            ViewStyles.setPressableBackground(labelTwo, labelBgColor, 0, 0, 0, 0f, 4, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(earnRewardTitle, labelBgColor, 0, 0, 0, 0f, 4, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(dailyTaskTitle, labelBgColor, 0, 0, 0, 0f, 4, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(pageNumber, labelBgColor, 0, 0, 0, 0f, 4, 0, 0, 0, 0, 0, 0, null)
            pageLineView.background = drawableRec_welfare_top_bg
            ViewStyles.setPressableBackground(gradientView, 0, 0, 0, 0, 0f, 0, 0, 0, 0, 0, gradientStartColor, gradientEndColor, null)
            ViewStyles.setPressableBackground(bottomBgView, gradientEndColor, 0, 0, 0, 0f, 0, 0, 0, 0, 0, 0, 0, null)
        }
        // desText is null when the bonus is missing, so setTextStyle receives null text in that
        // case.
        if (dirtyFlags and 0x8201L != 0L) {
            BindingAdapters.setTextStyle(dialog, null, desText, getColorFromResource(dialog, R.color.white), 15, 1, false)
        }
        if (dirtyFlags and 0x8204L != 0L) {
            vipDayBean.visibility = receivedVisible
        }
        // The daily-task title (subscriptionList) and its list share one visibility, so the two
        // appear and disappear together.
        if (dirtyFlags and 0x8300L != 0L) {
            subscriptionList.visibility = haveTaskVisible
            taskRecyclerView.visibility = haveTaskVisible
        }
        if (dirtyFlags and 0x8202L != 0L) {
            earnBonusText.visibility = welfareedVisible
        }
        // Re-runs whenever retryLayout is set or on a full refresh, passing whatever adapter is
        // current, including null.
        if (welfareAdapterFlag != 0L) {
            RecyclerViewHelper.initRecyclerView(welfareRecyclerView, retryLayout, 0f, null, null)
        }
        if (dirtyFlags and 0x8210L != 0L) {
            // One page and no load state: the new-user tasks are diffed in (updateLoadState sets data only on Complete/End).
            RecyclerViewHelper.setupAdapterData(welfareRecyclerView, retryLayout, adapterDataEntityNewUser?.data)
        }
        // The adapter is attached only while the RecyclerView has none, so a later onePageList
        // does not replace one already attached. Turning off the item animator keeps diff updates
        // from animating.
        if (dailyTaskFlag != 0L) {
            val recyclerView = taskRecyclerView
            if (recyclerView.adapter == null) {
                recyclerView.itemAnimator = null
                recyclerView.adapter = onePageList
            }
            // Both the list and the adapter must be present. A copy of the list is handed to the
            // adapter as a mutable list for diffing.
            if (subV != null && onePageList != null) {
                onePageList.setDiffNewData(subV.toMutableList())
            }
        }
        // The earn-bonus list follows the same attach-once and diff pattern, with signAdapter and
        // the display list.
        if (displayListFlag != 0L) {
            val recyclerView = earnBonusRecyclerView
            if (recyclerView.adapter == null) {
                recyclerView.itemAnimator = null
                recyclerView.adapter = signAdapter
            }
            if (scoreNewBean != null && signAdapter != null) {
                signAdapter.setDiffNewData(scoreNewBean.toMutableList())
            }
        }
        // Runs when reTryAdapter is set or on a full refresh. The item list is sent separately by
        // the 0x8240 section below.
        if (checkinAdapterFlag != 0L) {
            RecyclerViewHelper.setupAdapterData(dailyTasksRecylerView, reTryAdapter, null as List<Any>?)
        }
        if (dirtyFlags and 0x8240L != 0L) {
            val recyclerView = dailyTasksRecylerView
            // The list is handed over only when an adapter is already attached. That adapter must
            // implement BaseQuickAdapter or the cast throws.
            if (onePushVisible != null) {
                val adapter = recyclerView.adapter
                if (adapter != null) {
                    (adapter as BaseQuickAdapter<Any?, *>).setList(onePushVisible)
                }
            }
        }
        if (dirtyFlags and 0x8280L != 0L) {
            // The check-in button is enabled only when the bean's bg flag is true, which is also
            // what picks its background color.
            checkInStatus.isEnabled = ifReveived
            ViewStyles.setPressableBackground(checkInStatus, backuserVisible, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null)
            // The day shown is lastSignDay modulo 7, except on a multiple of 7. For example, 9
            // shows 2, while 14 shows 7 when isSign is 1 and 0 when it is not. A missing bean
            // gives 0.
            checkInTitle.text = Html.fromHtml(String.format(Locale.US, checkInTitle.resources.getString(R.string.check_in_reward2), if (lastSignDay > 0 && lastSignDay % 7 == 0) (if (isSign == 1) 7 else 0) else lastSignDay % 7))
            TextViewUtils.bindWelfareSign(signEvent, lastSignDay, isSign, isIncentiveAd, lastBonus)
            // Any isSign value other than 0 or 1 leaves pageText's visibility as it was. With
            // isSign 1, pageText shows only when isIncentiveAd is 0.
            if (isSign == 0) {
                pageText.visibility = View.GONE
            } else if (isSign == 1) {
                if (isIncentiveAd == 0) {
                    pageText.visibility = View.VISIBLE
                } else {
                    pageText.visibility = View.GONE
                }
            }
        }
        // The included bindings run after this binding's own views are set, so the header values
        // set above and any pending skeleton changes are applied in the same pass.
        executeBindingsOn(retryCount)
        executeBindingsOn(pager)
    }

    /**
     * Replaces the flags with only the full-refresh bit, which every mask in executeBindings
     * includes, so the next pass redraws everything. The included bindings are invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32768L
        }
        retryCount.invalidateAll()
        pager.invalidateAll()
        requestRebind()
    }

    /**
     * The local ids match those passed to updateLiveDataRegistration in executeBindings: 0 is the
     * bonus, 1 the display list, 2 the check-in done flag, 4 the new-user data, 6 the check-in
     * items, 7 the check-in bean and 8 the task list. Ids 3 and 5 are the two included bindings.
     * Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmWelfareCounter(`object` as MutableLiveData<Int>?, fieldId)
            1 -> return onChangeVmDisplayListLiveData(`object` as MutableLiveData<List<MultiItemEntity>>?, fieldId)
            2 -> return onChangeVmWelfareReceived(`object` as MutableLiveData<Boolean>?, fieldId)
            3 -> return onChangeRetryCount(`object` as SkeletonLayoutBinding?, fieldId)
            4 -> return onChangeVmNewUserListData(`object` as MutableLiveData<AdapterDataEntity<WelfareItem>>?, fieldId)
            5 -> return onChangePager(`object` as MainHeaderBinding?, fieldId)
            6 -> return onChangeVmChannelTaskItem(`object` as MutableLiveData<List<CheckinItemBean>>?, fieldId)
            7 -> return onChangeVmCheckinLiveData(`object` as MutableLiveData<CheckinBean>?, fieldId)
            8 -> return onChangeVmDailyTaskListLiveData(`object` as MutableLiveData<List<MultiItemEntity>>?, fieldId)
        }
        return false
    }

    /**
     * Each handler marks its bit only for fieldId 0, a change of the whole observed object. Any
     * other fieldId returns false and marks nothing.
     */
    private fun onChangeVmWelfareCounter(VmWelfareCounter: MutableLiveData<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVmDisplayListLiveData(
        VmDisplayListLiveData: MutableLiveData<List<MultiItemEntity>>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeVmWelfareReceived(VmWelfareReceived: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern as the LiveData handlers, applied to the included skeleton binding. It sets bit
     * 0x8.
     */
    private fun onChangeRetryCount(RetryCount: SkeletonLayoutBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeVmNewUserListData(
        VmNewUserListData: MutableLiveData<AdapterDataEntity<WelfareItem>>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern for the included header binding, which sets bit 0x20.
     */
    private fun onChangePager(Pager: MainHeaderBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeVmChannelTaskItem(
        VmChannelTaskItem: MutableLiveData<List<CheckinItemBean>>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeVmCheckinLiveData(VmCheckinLiveData: MutableLiveData<CheckinBean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeVmDailyTaskListLiveData(
        VmDailyTaskListLiveData: MutableLiveData<List<MultiItemEntity>>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Setting the view model sets 0x200, which every LiveData mask includes. The next pass
     * therefore re-registers observers on the new model's LiveData and reads all of their current
     * values.
     */
    override fun setItemListener(viewModel: WelfareViewModel?) {
        scoreText = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        // 87 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(87)
        requestRebind()
    }

    /**
     * Stores the value for a known variable id, marks that variable's bit and requests a rebind.
     * It returns false for any id it does not handle. A value of the wrong type for its id throws
     * ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = true
        if (87 == variableId) {
            setItemListener(variableValue as WelfareViewModel?)
        } else if (3 == variableId) {
            signAdapter = variableValue as WelfareTaskAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            notifyPropertyChanged(3)
            requestRebind()
        } else if (55 == variableId) {
            variableValue as WelfareCenterFragment.ClickProxy?
        } else if (5 == variableId) {
            reTryAdapter = variableValue as CheckinItemAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            notifyPropertyChanged(5)
            requestRebind()
        } else if (4 == variableId) {
            onePageList = variableValue as WelfareTaskAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            notifyPropertyChanged(4)
            requestRebind()
        } else if (BR.adapter == variableId) {
            retryLayout = variableValue as BaseQuickAdapter<*, *>?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            notifyPropertyChanged(BR.adapter)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Shared layout metadata that the secondary constructor passes to mapBindings when building
     * the 47 slots.
     */
    companion object {
        @JvmField
        val sIncludes = BindingIncludes.create(47)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // The toolbar layout is included under view 0 and fills slot 26, which becomes the
            // header binding (pager).
            BindingIncludes.setIncludes(sIncludes, 
                0,
                arrayOf("include_toolbar_welfare"),
                intArrayOf(26),
                intArrayOf(R.layout.include_toolbar_welfare)
            )
            // The skeleton layout is included under view 5 and fills slot 25, which becomes
            // retryCount.
            BindingIncludes.setIncludes(sIncludes, 
                5,
                arrayOf("welfare_skeleton_loading_new"),
                intArrayOf(25),
                intArrayOf(R.layout.welfare_skeleton_loading_new)
            )
            // These views are found by resource id rather than bound by tag, and their slots, 27
            // to 46, are the ones the constructors cast.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.coin_balance, 27)
            sViewsWithIds.put(R.id.earn_reward_1, 28)
            sViewsWithIds.put(R.id.coin_earn, 29)
            sViewsWithIds.put(R.id.check_in_reward, 30)
            sViewsWithIds.put(R.id.corner_mark, 31)
            sViewsWithIds.put(R.id.subRecommendTip, 32)
            sViewsWithIds.put(R.id.adContainerView, 33)
            sViewsWithIds.put(R.id.task, 34)
            sViewsWithIds.put(R.id.tv_1, 35)
            sViewsWithIds.put(R.id.remain, 36)
            sViewsWithIds.put(R.id.ll_discount_days, 37)
            sViewsWithIds.put(R.id.tv_days, 38)
            sViewsWithIds.put(R.id.ll_discount_leave_time, 39)
            sViewsWithIds.put(R.id.daily_tasks_layout, 40)
            sViewsWithIds.put(R.id.iv_new_fold, 41)
            sViewsWithIds.put(R.id.tv_fold, 42)
            sViewsWithIds.put(R.id.one_task_layout, 43)
            sViewsWithIds.put(R.id.add_bonus_icon, 44)
            sViewsWithIds.put(R.id.get_bonus_num, 45)
            sViewsWithIds.put(R.id.fragment_container, 46)
        }
    }
}
