/*
 * Shows the favourite episodes in a refreshable list and offers an edit mode for picking rows to
 * delete. processLogic and the bound refresh listener ask vm to load favourites, and initListeners
 * routes vm's events to the handlers here: new lists are diffed into the adapter, loadingLiveData
 * switches edit mode, click events either toggle a selection or open VideoPlayerActivity, and
 * countdown ticks are copied into the highlighted row. Selection lives in each bean's checked
 * value (0 outside edit mode, 1 unselected, 2 selected) and goes to listCallback as a count and an
 * all-selected flag. A change of login type reloads the list unless edit mode is on.
 */
package app.favorite

import account.viewmodel.AccountViewModel
import analytics.EventLogger
import analytics2.AppConfig
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.databinding.FragmentMyListBindingBase
import app.dispatch.ServiceFactory
import app.ui.library.LibraryFragment
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import command.ItemClickEvent
import kotlin.jvm.internal.FunctionAdapter
import datasource.DataSourceListener
import ui.callback.ResultListener
import com.alrera.kalostv.BR

class MyListFragment : BaseFragment<FragmentMyListBindingBase?, FavoriteViewModel?>() {
    /**
     * Receives the checked count through onTick, the all-selected flag through onStateChanged and
     * taps on the add row through onDiscountClick; each call is skipped while this is null.
     */
    var listCallback: DiscountListener? = null
    var appViewModel: AppViewModel? = null
    /**
     * Built on the first getAdapter call, so the layout binding, the observers and every click
     * handler share one adapter and its data.
     */
    private val adapterLazy = lazy { EpisodeFavAdapter() }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_my_list, 87)
            .addBindingParam(7, getAdapter())
            .addBindingParam(BR.listener, object : ResultListener {
                override fun onResult(refreshLayout: DataSourceListener) {
                    vm!!.loadFavVideos()
                }
            })
    }

    fun loadVideosIfIdle() {
        if (vm != null) {
            val state = vm!!.loadingLiveData.value
            // loadingLiveData is the flag that onEditModeChanged treats as edit mode, so this
            // reloads unless edit mode is on; a null value counts as off.
            if (java.lang.Boolean.TRUE != state) {
                vm!!.loadFavVideos()
            }
        }
    }

    /**
     * Counts EpisodeFavBean rows whose checked holds 2, the selected state; other row types and
     * rows with a null checked are skipped, so an empty adapter gives 0.
     */
    fun countCheckedItems(): Int {
        var checkedCount = 0
        for (item in getAdapter().data) {
            if (item is EpisodeFavBean) {
                val checked = item.checked
                if (checked != null && checked.get() == 2) {
                    checkedCount++
                }
            }
        }
        return checkedCount
    }

    /**
     * Posting to loadingLiveData enters edit mode on true and leaves it on false, through the
     * observer set up in initListeners.
     */
    fun setAllChecked(checked: Boolean) {
        vm!!.loadingLiveData.postValue(checked)
    }

    /**
     * Runs on every resume; clearing vm.user makes onUserChanged skip its reload while vm.user
     * stays null.
     */
    fun checkLoginChange() {
        if (vm != null && vm!!.user != null) {
            var currentLoginType = 0
            if (vm != null) {
                val user: User? = vm!!.user
                if (user != null) {
                    currentLoginType = user.loginType
                    user.isThirdLogin
                }
            }
            vm?.user = null
        }
    }

    override fun initListeners() {
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        // Load-more is enabled only when stateLiveData holds true; false, null or any other value
        // turns it off.
        vm!!.stateLiveData.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: kotlin.Any?) {
                getAdapter().loadMoreModule.isEnableLoadMore = value == true
            }
        })))
        val userManager = UserManager
        if (userManager != null) {
            val userInfo = UserManager.userInfo
            if (userInfo != null) {
                // Observers bound to viewLifecycleOwner are removed when the fragment's view is
                // destroyed, while those bound to this stay until the fragment itself is
                // destroyed.
                val lifecycleOwner = this.viewLifecycleOwner
                val userObserver = object : Function1<kotlin.Any?, kotlin.Unit> {
                    override fun invoke(value: kotlin.Any?) {
                        onUserChanged(value as User)
                    }
                }
                userInfo.observe(lifecycleOwner, MyListFragment.FunctionObserver(userObserver))
            }
        }
        vm!!.countEvent.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                if (value is Int) {
                    // Only Int values trigger a recount; the number itself is not used.
                    updateSelectionState()
                }
            }
        })))
        vm!!.dialogEvent.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                onRefreshRequested(value as Boolean)
            }
        })))
        vm!!.loadingLiveData.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                // true enters edit mode and false leaves it.
                onEditModeChanged(value as Boolean)
            }
        })))
        vm!!.messageEvent.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                onItemClick(value as ItemClickEvent?)
            }
        })))
        vm!!.countdownTickEvent.observe(getViewLifecycleOwner(), MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                // ModelCountdownTimer posts countdownTickEvent on each tick outside mode 0, so the
                // highlighted row is refreshed about once a second.
                updateHighlightedEpisodeTime()
            }
        })))
        if (appViewModel != null) {
            val loginState = appViewModel!!.loginStateLiveData
            if (loginState != null) {
                loginState.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
                    override fun invoke(value: Any?) {
                        onUserChanged(value as User)
                    }
                })))
            }
        }

        // Each reload is diffed into the adapter (rows matched by videoId), so the adapter holds the
        // beans of episodeFavList, whose checked states the delete reads; a null list is ignored.
        vm!!.favVideosLiveData.observe(this, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
            override fun invoke(value: Any?) {
                val list = value as List<EpisodeFavBean>?
                if (list != null) {
                    getAdapter().setDiffNewData(ArrayList(list))
                }
            }
        })))
        val viewModel = vm
        if (viewModel != null) {
            val userLoadedEvent = viewModel.isFirstLogin
            if (userLoadedEvent != null) {
                userLoadedEvent.observe(viewLifecycleOwner, MyListFragment.FunctionObserver((object : Function1<kotlin.Any?, kotlin.Unit> {
                    override fun invoke(value: Any?) {
                    }
                })))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkLoginChange()
    }

    override fun processLogic() {
        // First load when the fragment's logic starts; later loads come from refresh, login-type
        // changes, openDiscountEpisode without forcePlay and the countdown end.
        vm!!.loadFavVideos()
    }

    /**
     * Deleting is true only when every adapter entry other than the itemType 2 row is checked.
     * For example, 3 of 3 gives true, while 2 of 3 or 0 of 0 gives false.
     */
    fun updateSelectionState() {
        val checkedCount = countCheckedItems()
        if (listCallback != null) {
            // The count goes out before deleting is recomputed, so onTick sees the new count while
            // vm.deleting still holds the previous result.
            listCallback!!.onTick(checkedCount)
        }
        vm!!.deleting = checkedCount > 0 && checkedCount == getAdapter().data.count { (it as? EpisodeFavBean)?.itemType != 2 }
        if (listCallback != null) {
            listCallback!!.onStateChanged(vm!!.deleting)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getViewModel(): T = vm as T

    fun getAdapter(): EpisodeFavAdapter {
        return adapterLazy.value
    }

    // Copies the countdown of the view model into the episode that carries corner mark style 3
    fun updateHighlightedEpisodeTime() {
        var currentPos = 0
        val iterator = getAdapter().data.iterator()
        // Finds the first row whose cornerMark has style 3, leaving currentPos at its index or -1;
        // with styles 1, 3, 3 only index 1 is updated. Each row must be an EpisodeFavBean for the
        // cast.
        while (true) {
            if (!iterator.hasNext()) {
                currentPos = -1
                break
            }
            val episodeFavBean = iterator.next() as EpisodeFavBean
            val tag = episodeFavBean.cornerMark
            if (tag != null && tag.style == 3) {
                break
            }
            currentPos++
        }
        if (-1 != currentPos) {
            val obsbean = getAdapter().data[currentPos]
            val yourBean = obsbean as EpisodeFavBean
            // The bean receives vm's event objects themselves, not their current strings, and
            // notifyItemChanged then redraws only that row.
            yourBean.hour = vm!!.hourText
            yourBean.minute = vm!!.minuteText
            yourBean.second = vm!!.secondText
            getAdapter().notifyItemChanged(currentPos)
        }
    }

    fun onEditModeChanged(editState: Boolean) {
        if (editState) {
            // When entering edit mode, every bean of episodeFavList is marked 1 (unselected) and
            // listCallback hears a count of 0; with a null or empty list neither happens.
            getAdapter().notifyDataSetChanged()
            val data = vm!!.episodeFavList
            if (data != null && !data.isEmpty()) {
                for (episode in data) {
                    episode.checked.set(1)
                }
                if (listCallback != null) {
                    listCallback!!.onTick(0)
                }
            }
            // Pull-to-refresh is off while in edit mode and is turned back on when leaving it.
            mBinding!!.refreshLayout.setEnableRefresh(false)
        } else {
            val data = vm!!.episodeFavList
            // Leaving edit mode resets every bean to 0 and appends a fresh itemType 2 row, which
            // is the row updateSelectionState leaves out of its total.
            if (data != null && !data.isEmpty()) {
                val iterator1 = data.iterator()

                while (iterator1.hasNext()) {
                    val episode: EpisodeFavBean = iterator1.next()
                    episode.checked.set(0)
                }
            }
            val discountEntry = EpisodeFavBean()
            discountEntry.itemType = 2
            getAdapter().addData(discountEntry)
            mBinding!!.refreshLayout.setEnableRefresh(true)
        }
        try {
            // The edit state is mirrored to AccountViewModel.isNotificationOn; any exception from
            // this lookup or post is printed and otherwise ignored.
            getActivityScopeViewModel(AccountViewModel::class.java)
                .isNotificationOn.postValue(editState)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun onRefreshRequested(stopRefresh: Boolean) {
        // dialogEvent values are reposted unchanged on toastEvent.
        vm!!.toastEvent.postValue(stopRefresh)
    }

    fun onItemClick(clickEvent: ItemClickEvent?) {
        if (clickEvent == null) {
            return
        }
        val item = clickEvent.item
        if (item is EpisodeFavBean) {
            // Reads the adapter row at the click position rather than clickEvent.item, which only
            // decides the branch.
            val data = getAdapter().data[clickEvent.position] as EpisodeFavBean
            // An exception in the add-row or edit-mode checks is swallowed, and the click falls
            // through to playback.
            try {
                if (data.itemType == LayoutType.LAYOUT_LIBRARY_ADD) {
                    EventLogger.trackers.logSimple(emptyArray())
                    if (listCallback != null) {
                        listCallback!!.onDiscountClick()
                    }
                    return
                }
                // In edit mode a click toggles the selection instead of playing
                if (java.lang.Boolean.TRUE == vm!!.loadingLiveData.value) {
                    // Toggles the selection: 2 becomes 1, and 1 or 0 becomes 2; the recount then
                    // updates listCallback and deleting.
                    if (data.checked.get() == 2) {
                        data.checked.set(1)
                    } else {
                        data.checked.set(2)
                    }

                    EventLogger.logEditSelect(LibraryFragment::class.java)
                    updateSelectionState()
                    return
                }
            } catch (error: Exception) {
            }


            val extras = Bundle()

            extras.putInt("video_id", data.videoId)
            extras.putString("first_video_thumb", data.videoImg)
            // The key is left out when episodesId is null, as in openDiscountEpisode.
            data.episodesId?.let { extras.putInt("episodes_id", it) }
            val playerIntent = Intent(mActivity, VideoPlayerActivity::class.java)
            playerIntent.putExtras(extras)
            AppConfig.playSource = "playlist"
            startActivity(playerIntent, VideoPlayerActivity::class.java, extras)
        } else if (item is DiscoverBean) {

            val extras = Bundle()
            extras.putInt("video_id", item.id)
            // DiscoverBean rows open the player with fixed module recommend ids of 11 and no
            // episodes_id.
            extras.putInt("module_recommend_id", 11)
            extras.putString("first_video_thumb", item.bookUrl)
            extras.putInt("recommend_id", 11)
            extras.putString("recommend_type", "module")
            AppConfig.playSource = "playlist"
            val playerIntent = Intent(mActivity, VideoPlayerActivity::class.java)
            playerIntent.putExtras(extras)
            startActivity(playerIntent, VideoPlayerActivity::class.java, extras)
        }
    }

    /**
     * With forcePlay, it opens the episode under the mylist_discount source, logs it and reloads
     * the user info; without forcePlay, it only reloads favourites and logs a count.
     */
    fun openDiscountEpisode(bean: EpisodeFavBean, forcePlay: Boolean) {
        if (forcePlay) {
            val args = Bundle()
            args.putInt("video_id", bean.videoId)
            args.putString("recommend_type", "mylist_discount")
            args.putString("first_video_thumb", bean.videoImg)
            args.putInt("recommend_id", 28)
            if (bean.episodesId != null) {
                args.putInt("episodes_id", bean.episodesId!!)
            }
            val i = Intent(mActivity, VideoPlayerActivity::class.java)
            i.putExtras(args)
            AppConfig.playSource = "mylist_discount"
            startActivity(i, VideoPlayerActivity::class.java, args)
            EventLogger.trackers.sendLabeled("mylist_discount", null, null, bean.videoId)
            if (vm != null) {
                vm!!.loadUserInfo()
            }
        } else {
            vm!!.loadFavVideos()
            EventLogger.trackers.sendCounted("mylist_discount", null, bean.videoId)
        }
    }

    fun onUserChanged(value: User) {
        // Reloads only when vm.user has a login type and the new user's login type differs, for
        // example stored 1 and new 2; equal types or a null vm.user do nothing.
        val newLoginType = if (vm != null && vm!!.user != null) vm!!.user!!.loginType else null
        if (newLoginType != null) {
            if (vm != null && vm!!.user != null) {
                if (vm!!.user!!.loginType != value.loginType) {
                    this.loadVideosIfIdle()
                }
            } else {
                this.loadVideosIfIdle()
            }
        }
    }

    /**
     * Adapts a function to LiveData's Observer; equals and hashCode follow the wrapped function,
     * so two wrappers of the same function are treated as one observer wherever observers are
     * compared.
     */
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> &&
                other is FunctionAdapter
            ) return functionDelegate == other.functionDelegate
            return false
        }

        override fun getFunctionDelegate(): Function<*> =
            function

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
