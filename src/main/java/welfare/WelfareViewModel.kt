/*
 * Runs a welfare and rewards screen: it fetches user info, check-in data and the welfare list
 * through ApiServices and exposes the results as LiveData and SingleLiveEvent fields.
 * loadWelfareList caches each response and hands it to handleWelfareList, which splits it into
 * new-user, one-time and daily sections, splices template and daily-watch items into displayList,
 * and then calls either starTask or refreshDisplayList. refreshDisplayList moves status-1 rows
 * first and trims the published list to three rows while isCollapsed. accomplishWelfare and
 * receiveWelfare2 chain into each other and into loadUserInfo and loadWelfareList. displayList,
 * channelTaskItem and hasFireflyTask are shared state that every load rewrites.
 */
package welfare

import com.alrera.kalostv.pojo.MultiItemEntity
import analytics.EventLogger
import app.ads.AdStateLiveData
import app.db.DatabaseService
import app.locale.LocaleManager
import app.locale.LanguagePrefs
import app.util2.CountryResolver
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils2
import app.web.layout.ResourceHelper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiRoutes
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.SimpleHttpClient
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.CheckinItemBean
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.SigninResultBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.welfare.ActivityBean
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.pojo.welfare.WelfareList
import com.alrera.kalostv.pojo.welfare.WelfareListData
import com.alrera.kalostv.utils.AppUtils
import crypto.RequestSigner
import analytics3.AnalyticsEvents
import io.reactivex.rxjava3.disposables.Disposable
import analytics2.Analytics2
import java.util.TimeZone

/**
 * Every Rx subscription made here is handed to addSubscribe from BaseViewModel.
 */
class WelfareViewModel : BaseViewModel() {

    var welfareCounter = 0
    /**
     * The last daily item with both channel and taskGroup, chosen in handleWelfareList;
     * buildRequestParams and starTask read its channel and taskGroup and fall back to fixed codes
     * when it is null.
     */
    var channelTaskItem: WelfareItem? = null
    /**
     * Nothing in this class assigns it. When it is set, its firefleyId is sent as taskId and its
     * remarks become the fireflyUrl value. A non-null value also makes handleWelfareList splice
     * template items at the channel task and send a refresh request.
     */
    var firefleyTaskItem: WelfareItem? = null
    var welfareReceived = false
    /**
     * True when the last daily scan kept channelTaskItem as the splice point for
     * fireflyTemplateItems; when it is false and a channel task exists, handleWelfareList calls
     * starTask instead of refreshing directly.
     */
    var hasFireflyTask = false
    /**
     * True when a one-time item outside the grouped version targets widget_checkin and still has
     * status -1.
     */
    var hasPendingWidgetCheckin = false
    /**
     * On refresh loads this receives the userWelfareId of the daily web_ads item, but only when
     * that item's status is 0.
     */
    var webAdsItem: WelfareItem? = null
    var lastWelfareItem: WelfareItem? = null
    /**
     * While true, refreshDisplayList publishes only the first three rows of displayList.
     */
    var isCollapsed = true
    var currentTab = "task_tab"
    /**
     * Set only when the new-user section has a positive countDown and a non-null list; the page
     * index is always 1.
     */
    val newUserListData = MutableLiveData<AdapterDataEntity<WelfareItem>>()
    val displayListLiveData = MutableLiveData<List<MultiItemEntity>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * The full ordered daily list. handleWelfareList rebuilds it in place, while
     * refreshDisplayList may swap in a reordered copy, so references to the old list go stale.
     */
    var displayList = ArrayList<MultiItemEntity>()
    /**
     * Cleared and refilled only when the response carries a one-time list; otherwise its previous
     * contents are published again.
     */
    val oneTimeTasks = ArrayList<MultiItemEntity>()
    val taskListLiveData = MutableLiveData<List<MultiItemEntity>>()
    val refreshEvent = SingleLiveEvent<Void>()
    val checkinLiveData = MutableLiveData<CheckinBean>()
    val welfareListLiveData = MutableLiveData<WelfareList>()
    val adItemEvent = SingleLiveEvent<WelfareItem>()
    val checkinItemsLiveData = MutableLiveData<List<CheckinItemBean>>()
    val positionEvent = SingleLiveEvent<Pair<Int, Int>>()
    val flagEvent = SingleLiveEvent<Boolean>()
    val firstLoadEvent = SingleLiveEvent<Boolean>()
    var isFirstLoad = true
    val welfareItemLiveData = SingleLiveEvent<WelfareItem>()
    val taskItemLiveData = SingleLiveEvent<WelfareItem>()
    val activityLiveData = MutableLiveData<ActivityBean>()
    val closeEvent = SingleLiveEvent<Boolean>()
    val loadedLiveData = MutableLiveData<Boolean>()
    val checkinDoneLiveData = MutableLiveData<Boolean>()
    val signinResultEvent = SingleLiveEvent<SigninResultBean>()
    val bonusLiveData = MutableLiveData<Int>()
    val lastSignDayLiveData = MutableLiveData(0)
    val incentiveAdLiveData = MutableLiveData(0)
    /**
     * The client is created on the first task-wall request and reused by the start, list and
     * refresh calls.
     */
    val httpClientLazy = lazy { SimpleHttpClient() }
    val popupEvent = SingleLiveEvent<String>()
    /** The started task-wall task's page (empty when the start failed); WelfareCenterFragment opens it. */
    val fireflyUrl = SingleLiveEvent<String>()
    /**
     * Each entry is copied with type 17 into the daily list at the channel task's index; nothing
     * in this class fills it.
     */
    val fireflyTemplateItems = ArrayList<WelfareItem>()
    /**
     * Cleared as soon as any welfare-list response arrives, even a null one.
     */
    var needsInitialLoad = true
    var canLoadMore = true
    val toggleEvent = SingleLiveEvent<Boolean>()
    val statusEvent = SingleLiveEvent<Int>()
    /**
     * Keeps the exposure logging at the end of handleWelfareList to at most one run per ViewModel,
     * and only when that first call is a refresh.
     */
    var isFirstDisplay = true
    /** Set after a successful second ad; WelfareCenterFragment skips one resume reload. */
    var skipResumeRefresh = false

    init {
        SingleLiveEvent<Any>()
    }

    val reloadEvent = SingleLiveEvent<Void>()
    val remindEvent = SingleLiveEvent<Int>()
    val rewardEvent = SingleLiveEvent<Int>()
    val scrollEvent = SingleLiveEvent<Int>()

    /**
     * On success a null body is replaced by a default User before UserManager.change, so
     * bonusLiveData still gets a value. The first success of this ViewModel also posts
     * firstLoadEvent, and passing true fires AdStateLiveData.dismissEvent as well.
     */
    fun loadUserInfo(from: Boolean) {
        ApiServices.getInstance().getUserInfo().subscribe(object :
            HttpObserver<User>() {
            override fun onRequestSuccess(user: User?) {
                if (isFirstLoad) {
                    isFirstLoad = false
                    firstLoadEvent.postValue(true)
                }
                val userInfo = if (user == null) User() else user
                UserManager.change(userInfo)
                bonusLiveData.postValue(userInfo.bonus)
                if (from) {
                    AdStateLiveData.dismissEvent.call()
                }
            }

            override fun addDispose(disposable: Disposable) {
                addSubscribe(disposable)
            }
        })
    }

    /**
     * Posts a signed start request for firefleyTaskItem, sending an empty taskId when no item is
     * set. Success posts the item's remarks and failure posts an empty string, so observers can
     * tell the two outcomes apart by emptiness.
     */
    fun startFireflyTask() {
        val hashMap = buildRequestParams()
        val str: String = firefleyTaskItem?.firefleyId ?: ""
        hashMap["taskId"] = str
        val reString = JsonUtils2.toJson2(hashMap)
        // The signature covers the map exactly as it was serialized to the body, so any parameter
        // must be added before both steps to be signed.
        val tabU7: String = RequestSigner.sign(hashMap)
        val simpleHttpClient: SimpleHttpClient = httpClientLazy.value
        simpleHttpClient.sendPostRequest(
            ApiRoutes.fireflyUrl(ApiRoutes.FIREFLY_TASK_START),
            reString,
            tabU7,
            object : GsonRequestCallback() {
                override fun onSuccess(str: String) {
                    fireflyUrl.postValue(firefleyTaskItem?.remarks)
                }

                override fun onFailure(str: String?) {
                    fireflyUrl.postValue("")
                }
            })
    }

    /**
     * Requests the task-wall list with channelTaskItem's taskGroup (or the fixed default) and the
     * detected country code. The response builds no rows; it can only raise a popup. Success calls
     * refreshDisplayList(true), which keeps the current order, while failure calls
     * refreshDisplayList(false), which reorders.
     */
    fun starTask() {
        val hashMap = buildRequestParams()
        val str = channelTaskItem?.taskGroup ?: "T803201G01"
        hashMap["taskGroup"] = str
        val application = AppUtils.getApp()
        hashMap["countryCode"] = CountryResolver.detectCountryCode(application)
        val reString = JsonUtils2.toJson2(hashMap)
        val tabU7: String = RequestSigner.sign(hashMap)
        val simpleHttpClient: SimpleHttpClient = httpClientLazy.value
        simpleHttpClient.sendPostRequest(
            ApiRoutes.fireflyUrl(ApiRoutes.FIREFLY_TASK_LIST),
            reString,
            tabU7,
            object : GsonRequestCallback() {
                override fun onSuccess(str: String) {
                    // A body that fails to parse becomes null, which skips the popup but still
                    // refreshes the list.
                    val starTaskRes: StarTaskBean? = try {
                        JsonUtils2.fromJson2(str, StarTaskBean::class.java)
                    } catch (unused: Exception) {
                        null
                    }
                    starTaskRes?.message?.let {
                        // The popup appears only when code is 1 and the message is non-empty.
                        if (starTaskRes.code == 1 && !TextUtils.isEmpty(it)) {
                            popupEvent.postValue(it)
                        }
                    }
                    this@WelfareViewModel.refreshDisplayList(true)
                }

                override fun onFailure(str: String?) {
                    refreshDisplayList(false)
                }
            })
    }

    /**
     * Builds a fresh map of shared fields for each task-wall call, which callers extend, serialize
     * and sign. The channel falls back to a fixed code when no channel task is known, and
     * localTime is in epoch milliseconds.
     */
    fun buildRequestParams(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["channel"] = channelTaskItem?.channel ?: "T803201"
        hashMap["userId"] = User.getDiskCache().id.toString()
        hashMap["language"] =
            DisplayTextUtils.toLocaleTag(LocaleManager.getAppLocale(LocaleManager.shared).language)
        hashMap["localTime"] = System.currentTimeMillis().toString()
        hashMap["timezone"] = TimeZone.getDefault().id
        return hashMap
    }

    /**
     * Reports welfare i as completed from source str, passing i2 through as the extra-reward flag.
     * Unless isManual is true a loading dialog is shown, and doOnTerminate hides it on success or
     * error. On success, ads and widget_checkin sources read user_welfare_id and claim it at once
     * through receiveWelfare2; any other source reloads the list.
     */
    fun accomplishWelfare(i: Int, i2: Int, str: String, isManual: Boolean) {
        if (str.equals("ads")) {
            Analytics2.ProducerHolder.instance.logRewardAdBack("请求getAccomplishWelfare接口,isExtraReward:$i2 ,welfareId:$i")
        }
        if (!isManual) {
            uc.showDialogEvent.call()
        }
        ApiServices.getInstance().getAccomplishWelfare(i, str, i2)
            .doOnTerminate {
                uc.dismissDialogEvent.call()
            }.subscribe(object : HttpObserver<String>() {
                override fun onRequestSuccess(response: String?) {
                    if (str.equals("ads")) {
                        if (response != null) {
                            try {
                                // When i2 is 1 both stored reward-ad records for the welfare
                                // scenes are deleted, otherwise only the first-task one. This runs
                                // before parsing, so the records are removed even if the body is
                                // unusable.
                                if (i2 == 1) {
                                    Log.d("adLog", "delete welfaresecondtask")
                                    DatabaseService.Holder.instance
                                        .deleteRewardAd(RewardAdScene.WelfareTask.ordinal)
                                    DatabaseService.Holder.instance
                                        .deleteRewardAd(RewardAdScene.WelfareSecondTask.ordinal)
                                } else {
                                    Log.d("adLog", "delete welfaretask")
                                    DatabaseService.Holder.instance
                                        .deleteRewardAd(RewardAdScene.WelfareTask.ordinal)
                                }
                                val jsonObject = JsonUtils2.fromJson2(response, JsonObject::class.java)
                                val user_welfare_id: Int = jsonObject["user_welfare_id"]?.asInt ?: 0
                                // A missing or zero id means there is nothing to claim, and no
                                // reload follows. A null response in this branch also does
                                // nothing.
                                if (user_welfare_id > 0) {
                                    EventLogger.trackers.logFlagged(i, emptyArray())
                                    receiveWelfare2(user_welfare_id.toString(), "ads", true)
                                }
                            } catch (unused: Exception) {
                                // Any parse or database error falls back to a plain list reload.
                                loadWelfareList(false)
                            }
                        }
                    } else if (!str.equals("widget_checkin")) {
                        loadWelfareList(false)
                    } else if (response != null) {
                        try {
                            val jsonObject = JsonUtils2.fromJson2(response, JsonObject::class.java)
                            val user_welfare_id: Int = jsonObject["user_welfare_id"]?.asInt ?: 0
                            if (user_welfare_id > 0) {
                                EventLogger.trackers.logFlagged(i, emptyArray())
                                // The claim is made with isManual true, so receiveWelfare2 reports
                                // the bonus without reloading the list.
                                receiveWelfare2(user_welfare_id.toString(), "widget_checkin", true)
                            }
                        } catch (unused: Exception) {
                            loadWelfareList(false)
                        }
                    }
                }

                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }
            })
    }

    /**
     * Forwards to handleCheckin.
     */
    fun onCheckinLoaded(checkinBean: CheckinBean) = handleCheckin(checkinBean)

    /**
     * Posts the bean, then takes the sign row at todayIndex, which must be a valid index, and
     * stamps each entry with the bean's today value and type 2. The last three updates use
     * setValue, so this must run on the main thread.
     */
    fun handleCheckin(checkinBean: CheckinBean) {
        checkinLiveData.postValue(checkinBean)
        val checkinItems = checkinBean.sign[checkinBean.todayIndex]
        val size = checkinItems.size
        for (i in 0 until size) {
            checkinItems[i].today = checkinBean.today
            checkinItems[i].type = 2
        }
        checkinItemsLiveData.postValue(checkinItems)
        lastSignDayLiveData.value = checkinBean.lastSignDay
        incentiveAdLiveData.value = checkinBean.isIncentiveAd
        checkinDoneLiveData.value = true
    }

    /**
     * Turns one welfare-list response into all screen state. isRefresh controls exposure logging
     * and whether the web_ads status is forwarded. setValue is used throughout, so this must run
     * on the main thread.
     */
    fun handleWelfareList(welfareListData: WelfareListData, isRefresh: Boolean) {
        // -3 marks "never stored", so the completion toast cannot appear on the first load. It
        // shows only when a stored is_receive_all value changes to 1, for example from a stored 0
        // to a new 1.
        val cachedStatus = SpUtils2.getInstance().preferences.getInt("is_receive_all", -3)
        val newWelfareList = welfareListData.new
        val adList = welfareListData.dailyWatch
        if (newWelfareList != null && newWelfareList.isReceiveAll == 1 && cachedStatus != newWelfareList.isReceiveAll && cachedStatus != -3) {
            val customToast = CustomToast(0)
            customToast.showMessage(
                ResourceHelper.getAppContext().getString(
                    R.string.new_user_task_completed
                )
            )
            customToast.show()
        }
        newWelfareList?.let {
            SpUtils2.getInstance().putInt2("is_receive_all", it.isReceiveAll)
        }
        // Set even when null, which observers receive as no new-user section.
        welfareListLiveData.value = newWelfareList
        if (newWelfareList != null && newWelfareList.countDown > 0 && newWelfareList.list != null) {
            newWelfareList.list?.forEach { it.type = 12 }
            newUserListData.value = AdapterDataEntity<WelfareItem>().apply {
                this.data = newWelfareList.list ?: listOf()
                this.pageIndex = 1
            }
        }

        val oneTimeEnd = welfareListData.oneTime
        val allListEnd = ArrayList<MultiItemEntity>()
        if (oneTimeEnd != null && oneTimeEnd.list != null) {
            val oneTimeList = oneTimeEnd.list ?: listOf()
            // 版本为 2.11.0 的任务合并为一组放在最前面
            val listOfLess = oneTimeList.filter { it.version == "2.11.0" }
            val listOfUp = oneTimeList.filter { it.version != "2.11.0" }
            // Items in the grouped version are not checked for a pending widget check-in.
            var pendingWidgetCheckin = false
            listOfUp.forEach {
                it.type = 16
                if (it.target == "widget_checkin" && it.status == -1) {
                    pendingWidgetCheckin = true
                }
            }
            hasPendingWidgetCheckin = pendingWidgetCheckin
            oneTimeTasks.clear()
            if (listOfLess.isNotEmpty()) {
                // The grouped items are nested in the one-time section object, which becomes the
                // first row with item type 18. For example, [A(grouped), B, C] becomes
                // [section{A}, B, C].
                oneTimeEnd.watchList = listOfLess
                oneTimeEnd.itemType = 18
                if (isRefresh) listOfLess.forEach { EventLogger.trackers.logRecord(it.id, emptyArray()) }
                oneTimeTasks.add(0, oneTimeEnd)
            }
            oneTimeTasks.addAll(listOfUp)
        }

        allListEnd.addAll(oneTimeTasks)
        // allListEnd is a separate list, so later changes to oneTimeTasks do not alter what was
        // published.
        taskListLiveData.value = allListEnd

        // Insertion index for the daily-watch items; it stays 0 without a daily list, so those
        // items then go to the head of displayList.
        var size = 0

        welfareListData.daily?.let { daily ->
            val dailyList = daily.list?.toMutableList()
            if (dailyList != null) {
                // Reset for every scan, so only items from this response can become the channel
                // task.
                hasFireflyTask = false
                channelTaskItem = null
                val listIterator: MutableIterator<WelfareItem> = dailyList.iterator()
                var nextIndex = 0
                while (true) {
                    if (listIterator.hasNext()) {
                        val nextItem = listIterator.next()
                        if (isRefresh) {
                            // The web_ads status is forwarded only on refresh loads and only when
                            // webAdsItem is already set.
                            webAdsItem?.let {
                                if (nextItem.target == "web_ads") {
                                    if (nextItem.status == 0) {
                                        it.userWelfareId = nextItem.userWelfareId
                                    }
                                    statusEvent.value = nextItem.status
                                }
                            }
                        }
                        nextItem.type = 17
                        nextItem.adInfo?.let {
                            // Each ads item with non-empty adInfo is sent to adItemEvent.
                            if (nextItem.target == "ads" && it.isNotEmpty()) {
                                adItemEvent.value = nextItem
                            }
                        }
                        if (!TextUtils.isEmpty(nextItem.channel) && !TextUtils.isEmpty(
                                nextItem.taskGroup
                            )
                        ) {
                            // When firefleyTaskItem is set or this is not a refresh, the item
                            // becomes the splice point at its index. Otherwise it is kept only for
                            // starTask and hasFireflyTask stays false, so no template items are
                            // spliced.
                            if (!isRefresh || firefleyTaskItem != null) {
                                hasFireflyTask = true
                                channelTaskItem = nextItem
                                channelTaskItem!!.fireflyPosition = nextIndex
                            } else {
                                hasFireflyTask = false
                                if (channelTaskItem != null) {
                                    channelTaskItem!!.fireflyPosition = -1
                                }
                                channelTaskItem = nextItem
                            }
                        }
                        nextIndex++
                    } else {

                        // Copies of fireflyTemplateItems replace the channel item at its index.
                        // For example, [A, B(channel), C] with templates T1 and T2 becomes [A, T1,
                        // T2, C].
                        if (hasFireflyTask) {
                            channelTaskItem?.let {
                                dailyList.removeAt(it.fireflyPosition)
                            }
                            val fireflyPosition = channelTaskItem?.fireflyPosition ?: 0

                            val fireflyTasks = fireflyTemplateItems
                                .map { it.copy(type = 17) }
                            dailyList.addAll(fireflyPosition, fireflyTasks)
                        }

                        // Daily-watch items go right after the first topup row, or at the end when
                        // there is none. For example, [A, topup, B] gives size 2, so watch items
                        // land between topup and B.
                        var indexOfChatUs = dailyList.indexOfFirst { it.target == "topup" }
                        size = if (indexOfChatUs != -1) indexOfChatUs + 1 else dailyList.size

                        displayList.clear()
                        displayList.addAll(dailyList)
                        break
                    }
                }
            }
        }

        adList?.list?.let { dwList ->
            dwList.forEach { it.type = 17 }
            displayList.addAll(size, dwList)
        }

        // An unspliced channel task sends the refresh through starTask's callback; any other case
        // reorders and publishes now.
        if (channelTaskItem != null && !hasFireflyTask) {
            starTask()
        } else {
            refreshDisplayList(false)
        }

        // Computed from the full list, so it is true whenever the collapsed view hides rows.
        hasMoreLiveData.value = displayList.size > 3
        // Tells the task-wall service about the refresh for firefleyTaskItem; the response changes
        // no state here.
        if (firefleyTaskItem != null) {
            val hashMap: HashMap<String, String> = buildRequestParams()
            val str: String = firefleyTaskItem?.firefleyId ?: ""
            hashMap["taskId"] = str
            val str2: String = JsonUtils2.toJson2(hashMap)
            val tabU7: String = RequestSigner.sign(hashMap)
            val simpleHttpClient: SimpleHttpClient = httpClientLazy.value
            simpleHttpClient.sendPostRequest(
                ApiRoutes.fireflyUrl(ApiRoutes.FIREFLY_TASK_REFRESH), str2, tabU7,
                object : GsonRequestCallback() {
                    override fun onSuccess(str4: String) {
                    }

                    override fun onFailure(str4: String?) {
                    }
                })
        }
        loadedLiveData.value = true
        // Logs every daily, new-user and daily-watch item id once, using the raw response lists
        // rather than the spliced displayList.
        if (isFirstDisplay) {
            isFirstDisplay = false
            if (isRefresh) {
                welfareListData.daily?.list?.forEach {
                    EventLogger.trackers.logRecord(it.id, emptyArray())
                }
                welfareListData.new?.list?.forEach {
                    EventLogger.trackers.logRecord(it.id, emptyArray())
                }
                welfareListData.dailyWatch?.list?.forEach {
                    EventLogger.trackers.logRecord(it.id, emptyArray())
                }
            }
        }
    }

    /**
     * With flag false this stably puts claimable rows first: a WelfareItem with status 1, or a
     * WelfareList with no item off status 1 (a null or empty list counts). For example, statuses
     * [0, 1, -1, 1] become [1, 1, 0, -1]. With flag true the order is kept. The published value is
     * a new list.
     */
    fun refreshDisplayList(flag: Boolean) {
        if (!flag) {
            val allItem: List<MultiItemEntity> = displayList
            val completedOnly: ArrayList<MultiItemEntity> = ArrayList()
            val pending: ArrayList<MultiItemEntity> = ArrayList()
            allItem.forEach {
                var canClaim = if (it is WelfareItem) {
                    it.status == 1
                } else {
                    if (it is WelfareList) {
                        it.list?.find { item: WelfareItem -> item.status != 1 } == null
                    } else {
                        false
                    }
                }
                if (canClaim) {
                    completedOnly.add(it)
                } else {
                    pending.add(it)
                }
            }

            // The reference is replaced rather than sorted in place, so earlier holders of
            // displayList keep the old order.
            displayList = ArrayList(completedOnly + pending)
        }

        var showAllList = ArrayList<MultiItemEntity>()
        if (isCollapsed) {
            showAllList.addAll(displayList.take(3))
        } else {
            showAllList.addAll(displayList)
        }

        displayList.size

        displayListLiveData.postValue(showAllList)
    }

    /**
     * Fetches the list, caches its JSON under welfare_list_cache, and passes it on with flag as
     * isRefresh. A null body only clears needsInitialLoad. Any exception thrown while handling the
     * data goes to onError.
     */
    fun loadWelfareList(flag: Boolean) {
        ApiServices.getInstance().getWelfareList().subscribe(object : HttpObserver<WelfareListData>() {
            override fun onRequestSuccess(welfareListData: WelfareListData?) {
                try {
                    if (welfareListData != null) {
                        SpUtils2.getInstance()
                            .putString("welfare_list_cache", JsonUtils2.toJson2(welfareListData))
                    }
                    needsInitialLoad = false
                    if (welfareListData != null) {
                        handleWelfareList(welfareListData, flag)
                    }
                } catch (e: Exception) {
                    onError(e)
                }
            }

            // Also reached from handling errors; the base handler runs first, then the null value
            // tells observers the load failed.
            override fun onError(th: Throwable) {
                super.onError(th)
                welfareListLiveData.value = null
            }

            override fun addDispose(disposable: Disposable) {
                addSubscribe(disposable)
            }
        })
    }

    /**
     * Sends str to remindHomeSign and publishes can_show_remind (0 when absent) only when str is
     * 0. Parse errors and exceptions thrown while subscribing are swallowed, leaving remindEvent
     * unchanged.
     */
    fun checkRemindHomeSign(str: Int) {
        try {
            ApiServices.getInstance().remindHomeSign(str).subscribe(object : HttpObserver<String>() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonObject = JsonUtils2.fromJson2(response, JsonObject::class.java)
                        val can_show_remind: Int = jsonObject["can_show_remind"]?.asInt ?: 0
                        if (str == 0) {
                            remindEvent.value = can_show_remind
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }
            })
        } catch (_: Exception) {
        }
    }

    // 领取奖励，isManual 为 false 时领取后刷新用户信息与福利列表
    fun receiveWelfare2(str: String, source: String, isManual: Boolean) {
        // The dialog is shown on every call, whatever isManual is, and doOnTerminate hides it on
        // success or error.
        uc.showDialogEvent.call()
        ApiServices.getInstance().receiveWelfare(str).doOnTerminate {
            uc.dismissDialogEvent.call()
        }.subscribe(object : HttpObserver<String>() {
            override fun onRequestSuccess(str1: String?) {
                // i stays 0 when the body is null, unparsable or has no bonus; a positive bonus is
                // also logged as earned virtual currency.
                var i = 0
                if (str1 != null) {
                    try {
                        val jsonObject = JsonUtils2.fromJson2(str1, JsonObject::class.java)
                        val bonus: Int = jsonObject["bonus"]?.asInt ?: 0
                        if (bonus > 0) {
                            try {
                                AnalyticsEvents.logEarnVirtualCurrency(bonus, "bonus")
                            } catch (_: Exception) {
                            }
                        }
                        i = bonus
                    } catch (_: Exception) {
                    }
                }
                // Manual claims report the bonus only when it is positive, and a widget_checkin
                // claim also shows a toast; neither path reloads the list.
                if (isManual) {
                    welfareReceived = false
                    if (i > 0) {
                        rewardEvent.value = i
                    }
                    if (source == "widget_checkin") {
                        val customToast = CustomToast(0)
                        customToast.showMessage(
                            ResourceHelper.getAppContext().getString(
                                R.string.add_checkin_widget
                            )
                        )
                        customToast.show()
                    }
                } else {
                    loadUserInfo(true)
                    loadWelfareList(false)
                }
            }

            override fun addDispose(disposable: Disposable) {
                addSubscribe(disposable)
            }
        })
    }
}
