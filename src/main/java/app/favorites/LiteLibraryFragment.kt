/*
 * Shows the user's favorite episodes in a list with an edit mode for selecting rows, and opens the
 * video player when a row is tapped. The view model's favoriteList feeds the lazy adapter, and
 * each load ends in an itemType 2 row. The footerVisible flag drives edit mode: when it turns on,
 * each row is copied with checked 1 and pull-to-refresh is turned off; when it turns off, rows are
 * copied with checked 0 and an itemType 2 row is appended. In edit mode, taps flip a row's checked
 * value, and updateSelection recounts the rows holding 2.
 */
package app.favorites

import app.favorite.EpisodeFavAdapter
import analytics.EventLogger
import analytics.SwitchArrayCall
import app.util2.SlideAnimations
import analytics2.AppConfig
import app.databinding.FragmentLiteLibraryBindingBase
import account.viewmodel.AccountViewModel
import ui.callback.ResultListener
import datasource.DataSourceListener
import com.alrera.kalostv.utils.ToastUtils

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.main.LiteMainContainerFragment
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.BR

/**
 * Favorites library screen of the lite UI.
 */
class LiteLibraryFragment : BaseFragment<FragmentLiteLibraryBindingBase, FavoriteVideoViewModel>() {

    /**
     * Created on first use and shared by the binding and every observer; its data list is the only
     * source for positions, selection counts and the edit-mode copies.
     */
    val adapter: EpisodeFavAdapter by lazy {
        EpisodeFavAdapter()
    }

    // Binding variable ids are the generated BR values
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_lite_library, 87)
            .addBindingParam(7, adapter)
            .addBindingParam(BR.listener, object : ResultListener {
                // The refresh callback ignores its argument and asks the view model to load the
                // list again.
                override fun onResult(refreshLayout: DataSourceListener) {
                    vm?.loadData()
                }
            })
            .addBindingParam(BR.click, ClickProxy(this))
    }

    override fun initListeners() {
        getApplicationScopeViewModel(AppViewModel::class.java)
        vm?.itemClickEvent?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            if (it.item is EpisodeFavBean) {
                // The bean is read from the adapter by the event position rather than from the
                // event item; the safe cast gives null for any other row type.
                val bean = adapter.data[it.position] as? EpisodeFavBean
                try {
                    // The add row moves the parent container to tab 0 and stops there; with no
                    // parent fragment, nothing switches.
                    if (bean != null && bean.itemType == LayoutType.LAYOUT_LIBRARY_ADD) {
                        EventLogger.track(SwitchArrayCall(emptyArray(), 0))
                        val parentFragment = parentFragment as LiteMainContainerFragment?
                        parentFragment?.switchTab(0)
                        return@Observer
                    }
                    val value = vm?.footerVisible?.value
                    // In edit mode a tap flips checked between selected (2) and unselected (1);
                    // any other value becomes 2. The row is redrawn and the counter and select box
                    // are recomputed.
                    if (value == true) {
                        bean?.checked?.let { checked ->
                            checked.set(if (checked.get() == 2) 1 else 2)
                        }
                        adapter.notifyItemChanged(it.position)
                        EventLogger.logEditSelect(LiteLibraryFragment::class.java)
                        updateSelection()
                        return@Observer
                    }
                } catch (e: Exception) {
                }
                // Outside edit mode the tapped episode opens in the player; a null bean sends 0
                // for both ids.
                val bundle = Bundle()
                bundle.putInt("video_id", bean?.videoId ?: 0)
                bundle.putInt("episodes_id", bean?.episodesId ?: 0)
                val mIntent = Intent(mActivity, LiteVideoPlayerActivity::class.java)
                mIntent.putExtras(bundle)
                // The play source is set before the launch so the player can read it.
                AppConfig.playSource = "playlist"
                startActivity(mIntent, LiteVideoPlayerActivity::class.java, bundle)
            } else if (it.item is DiscoverBean) {
                val bean = it.item as DiscoverBean
                val bundle = Bundle()
                bundle.putInt("video_id", bean.id)
                // Discover rows always launch with recommend ids of 11 and recommend type
                // "module", alongside the video id.
                bundle.putInt("module_recommend_id", 11)
                bundle.putInt("recommend_id", 11)
                bundle.putString("recommend_type", "module")
                AppConfig.playSource = "playlist"
                val mIntent = Intent(mActivity, LiteVideoPlayerActivity::class.java)
                mIntent.putExtras(bundle)
                startActivity(mIntent, LiteVideoPlayerActivity::class.java, bundle)
            }
        })
        // Tied to the view lifecycle; a change of user can trigger a reload through onUserChanged.
        UserManager.getUserInfo()?.observe(viewLifecycleOwner, Observer {
            onUserChanged(it)
        })
        vm?.statusEvents?.observe(this, Observer {
            // Status values not listed here are ignored.
            when (it) {
                FavVideoStatus.shortVideoHasNoDelete -> {
                    ToastUtils.showMessage(resources.getString(R.string.alert_video_cannot_be_deleted))
                }

                FavVideoStatus.deleteError -> {
                    ToastUtils.showError(resources.getString(R.string.str_delete_fail))
                }

                FavVideoStatus.deleteSuccess -> {
                    // After a delete succeeds, edit mode ends, the counter is reset to 0 and the
                    // list reloads.
                    exitEditMode()
                    vm?.setCounter(0)
                    vm?.loadData()
                }

                FavVideoStatus.favError -> {
                    ToastUtils.showError(resources.getString(R.string.alert_add_or_remove_library_failed_msg))
                }

                FavVideoStatus.noNetwork -> {
                    ToastUtils.showError(resources.getString(R.string.alert_no_internet))
                }

                FavVideoStatus.netError -> {
                    ToastUtils.showError(resources.getString(R.string.alert_internal_error))
                }
            }
        })
        // Each row is copied with a new ObservableInt rather than mutated in place, so the diff
        // sees changed items.
        vm?.footerVisible?.observe(viewLifecycleOwner, Observer { showFooter ->
            if (showFooter) {
                val data = adapter.data
                if (data.isNotEmpty()) {
                    adapter.setDiffNewData(ArrayList(data.map { item ->
                        (item as EpisodeFavBean).copy(checked = ObservableInt(1))
                    }.toMutableList()))
                    // Entering edit mode clears any earlier selection, so the counter starts at 0;
                    // refresh is disabled so a pull cannot reload the rows during selection.
                    vm?.setCounter(0)
                }
                mBinding?.refreshLayout?.setEnableRefresh(false)
            } else {
                val data = adapter.data
                // Leaving edit mode copies every existing row with checked 0 and then appends a
                // new itemType 2 row.
                val list: MutableList<EpisodeFavBean> = if (data.isNotEmpty()) {
                    data.map { item ->
                        (item as EpisodeFavBean).copy(checked = ObservableInt(0))
                    }.toMutableList()
                } else {
                    ArrayList()
                }
                val bean = EpisodeFavBean()
                bean.itemType = 2
                list.add(bean)
                adapter.setDiffNewData(ArrayList(list))
                mBinding?.refreshLayout?.setEnableRefresh(true)
            }
            try {
                // Mirrors the edit flag into the activity's AccountViewModel; exceptions are
                // printed and otherwise ignored.
                getActivityScopeViewModel(AccountViewModel::class.java).isNotificationOn.postValue(showFooter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        vm?.favoriteList?.observe(this, Observer {
            // True is posted on every load; an empty list later posts false, so the last value
            // decides.
            getActivityScopeViewModel(AccountViewModel::class.java).isNotificationOn.postValue(true)
            if (it.isNotEmpty()) {
                // Example: three favorites with no trailing itemType 2 row give four adapter rows,
                // all with checked 0.
                val list = ArrayList(it.map { a ->
                    a.copy(checked = ObservableInt(0))
                })
                val bean = EpisodeFavBean()
                bean.itemType = 2
                // A list loaded outside edit mode already ends in the view model's itemType 2 row.
                if (list.last().itemType != 2) {
                    list.add(bean)
                }
                adapter.setDiffNewData(ArrayList(list))
            } else {
                // An empty result still shows a single itemType 2 row.
                adapter.setDiffNewData(mutableListOf(EpisodeFavBean().apply {
                    itemType = 2
                }))

                try {
                    getActivityScopeViewModel(AccountViewModel::class.java).isNotificationOn.postValue(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun processLogic() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, except in edit mode, where a reload would wipe
        // the current selection.
        reloadIfNotEditing()
    }

    fun reloadIfNotEditing() {
        // A null or false flag counts as not editing.
        if (vm?.footerVisible?.value != true) {
            vm?.loadData()
        }
    }

    private fun onUserChanged(user: User) {
        // Nothing reloads while the stored user has no login type; after that, a reload happens
        // only when the login type differs from the new user's.
        if (vm?.currentUser?.loginType == null) {
            return
        }
        vm?.let {
            if (it.currentUser?.loginType != user.loginType) {
                reloadIfNotEditing()
            }
        } ?: reloadIfNotEditing()
    }

    /**
     * Exit edit mode
     */
    fun exitEditMode() {
        // postValue delivers the flag later on the main thread, so the footerVisible observer
        // resets the rows after this method returns.
        vm?.footerVisible?.postValue(false)
        mBinding?.selectBox?.setEnabled(false)
        mBinding?.selectBox?.setChecked(false)
        val parentFragment = parentFragment
        // The panels live in the parent's view; with no parent or no view, the state is still
        // reset but nothing animates.
        if (parentFragment != null) {
            val view = parentFragment.view
            if (view != null) {
                val tabLayout = view.findViewById<View>(R.id.tabLayoutLite)
                val clSelectAll = view.findViewById<View>(R.id.clSelectAllLite)
                val clEdit = view.findViewById<View>(R.id.clEditLite)
                SlideAnimations.swapPanels(clSelectAll, tabLayout, clEdit)
            }
        }
    }

    /**
     * Enter or exit edit mode
     */
    fun setEditMode(enable: Boolean) {
        if (enable) {
            // The flag is set first and the panels are animated after, using the same three parent
            // views as exitEditMode.
            vm?.footerVisible?.postValue(true)
            mBinding?.selectBox?.setEnabled(true)
            val parentFragment = parentFragment
            if (parentFragment != null) {
                val layoutViewPager = parentFragment.view
                if (layoutViewPager != null) {
                    val tabLayout = layoutViewPager.findViewById<View>(R.id.tabLayoutLite)
                    val clSelectAll = layoutViewPager.findViewById<View>(R.id.clSelectAllLite)
                    val clEdit = layoutViewPager.findViewById<View>(R.id.clEditLite)
                    SlideAnimations.slideInPanel(clSelectAll, tabLayout, clEdit)
                }
            }
        } else {
            exitEditMode()
        }
    }

    fun updateSelection(): Int {
        val count = getCheckedCount()
        vm?.setCounter(count)
        // "All selected" requires at least one checked row and every adapter row other than the
        // itemType 2 row checked. An empty
        // list never counts as all selected.
        vm?.isLoaded = (count > 0 && count == adapter.data.count { (it as? EpisodeFavBean)?.itemType != 2 })
        // Example: rows A(2), B(1), C(2) plus the itemType 2 row give a count of 2 against 3 rows,
        // so the box stays unchecked; checking B makes it 3 of 3 and checks the box.
        mBinding?.selectBox?.isChecked = vm?.isLoaded == true
        return count
    }

    fun isEditMode(): Boolean {
        // A null value gives false.
        return (vm?.footerVisible?.value as? Boolean) == true
    }

    fun getCheckedCount(): Int {
        var count = 0
        for (item in adapter.data) {
            // Only the value 2 counts as selected; 0 and 1 are both unselected.
            if (item is EpisodeFavBean && item.checked.get() == 2) {
                count++
            }
        }
        return count
    }

    /**
     * Passes this fragment to BaseClickProxy; an instance is bound to the layout as its click
     * variable.
     */
    inner class ClickProxy(fragment: LiteLibraryFragment) : BaseClickProxy<LiteLibraryFragment>(fragment)
}
