/*
 * Shows the user's profile and a list of watch history, driving the layout through a data-bound
 * view model and reacting to its LiveData. On each resume the user is reloaded, and the history is
 * reset and fetched again; emptyState then hides or shows the list. A history entry delivered
 * through profileData either opens the video player with its episode and video ids or shows the
 * expired dialog. Visible entries are passed to reportVisibleHistory at three moments: 2000 ms
 * after listeners are set, whenever scrolling settles, and whenever loading finishes.
 */
package app.history2

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.EventLogger
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentLiteMineBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import app.clickable.LiteExpiredDialog
import mine.HistoryAdapter
import app.util.LogUtils.logDebug
import app.util2.HistorySync.reportVisibleHistory
import com.alrera.kalostv.BR

class MineFragment : BaseFragment<FragmentLiteMineBinding,MineViewModel>() {

    /**
     * Created anew each time a locked entry is chosen, and assigned only in that branch.
     */
    lateinit var vipDialog: LiteExpiredDialog

    override fun getDataBindingConfig(): DataBindingConfig {
        // 数字为 BR 中的绑定变量 id
        return DataBindingConfig(R.layout.fragment_lite_mine, BR.viewModel)
            .addBindingParam(15,ProfileClickHandler())
            .addBindingParam(BR.adapter,HistoryAdapter())
    }

    override fun initListeners() {
        vm.emptyState.observe(this, { hideList ->
            second_flow_state(hideList)
        })
        // A single delayed report; second_startTime passes null instead of an empty list.
        mBinding?.listView?.postDelayed(::second_startTime, 2000)
        mBinding?.listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only at SCROLL_STATE_IDLE avoids a report for every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager =
                        binding?.listView?.layoutManager as? LinearLayoutManager
                    val historyList = binding?.itemList?.data
                    reportVisibleHistory(manager, historyList as? List<VideoHistoryBean?>, false)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        logDebug("mineTest", "mine resume")
        // If getUser throws, the exception is dropped and userState keeps its earlier value.
        try {
            val user = UserManager.getUser()
            vm.userState.value = user
        } catch (e: Exception) {
            // 忽略异常
        }
        // Runs on every resume, with resetPage strictly before fetchData.
        vm.resetPage()
        vm.fetchData()
    }

    override fun processLogic() {
        UserManager.getUserInfo()?.observe(this) {
            setUserToVm(it)
        }
        vm.profileData.observe(this) {
            val item = it as VideoHistoryBean
            val isLock = item.isVipLock
            // Only a lock value of exactly 1 blocks playback: null, 0 or 2 open the player, while
            // 1 shows the dialog.
            if (isLock == null || 1 != isLock) {
                val bundle = Bundle().apply {
                    putInt("episodes_id", item.episodesId)
                    putInt("video_id", item.videoId)
                }
                val i = Intent(this@MineFragment.mActivity, LiteVideoPlayerActivity::class.java)
                i.putExtras(bundle)
                startActivity(i, LiteVideoPlayerActivity::class.java, bundle)
            } else {
                vipDialog = LiteExpiredDialog()
                vipDialog.show(childFragmentManager, "vip_expired_dialog")
            }
            // Logged in both branches, whether playback started or the dialog appeared.
            EventLogger.trackers.logKeyed(item.videoId, "history_profile")
        }
        vm.refreshEvent.observe(this) {
            // A refresh value of -1 clears the latest user held by HistoryManager; other values
            // are ignored here.
            if(it == -1){
                HistoryManager.setLatestUser(null)
            }
        }
        vm.loadFinished.observe(this) {
            reportVisibleHistory(mBinding?.listView?.layoutManager as? LinearLayoutManager, mBinding?.itemList?.data as? List<VideoHistoryBean?>, isReadLog = false)
        }
    }

    inner class ProfileClickHandler {
        val fragment get() = this@MineFragment
        fun onEditProfileClicked() {
            // Users with a bound third-party account navigate to the settings screen; the return
            // keeps LiteProfileActivity from also opening.
            if (UserManager.getUser().hasBindThirdpartAccount()) {
                navigateSafely(R.id.action_profile2edit, mine.MineFragment::class.java, ProfileSettingFragment::class.java, null)
                return
            }
            startActivity(Intent(mActivity, LiteProfileActivity::class.java), LiteProfileActivity::class.java, null)
        }
    }

    /**
     * true hides the list with GONE; false shows it and scrolls back to the first item. Throws if
     * the binding is null.
     */
    fun second_flow_state(hideList: Boolean) {
        if (hideList) {
            mBinding!!.listView.visibility = View.GONE
        } else {
            mBinding!!.listView.visibility = View.VISIBLE
            mBinding!!.listView.scrollToPosition(0)
        }
    }

    private fun second_startTime() {
        mBinding?.let {
            reportVisibleHistory(it.listView.layoutManager as? LinearLayoutManager,
                (it.itemList?.data as? List<VideoHistoryBean?>)?.takeIf { it.isNotEmpty() },
                isReadLog = false
            )
        }
    }

    fun setUserToVm(e: User?) {
        vm.userState.value = e
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
