/*
 * Runs one of four deferred jobs picked by key, casting its two untyped arguments to what that job
 * needs. Key 2 inserts a record through the database service's dialog-record DAO. Key 3 hands a
 * welfare item to the welfare fragment. Key 25 shows the daily bonus total on the main screen's
 * welfare tab. Every other key switches the episode popup to the chunk of the selected tab. The
 * try blocks catch exceptions thrown inside the jobs: keys 2 and 25 drop them without output, and
 * the popup job prints the stack trace. The casts for key 3 and the opening casts of key 25 and
 * the popup job sit outside any try block.
 */
package app.ui.tasks

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.db.entity.AddFavRecordEntity
import com.alrera.kalostv.pojo.welfare.DailyBonus
import com.alrera.kalostv.pojo.welfare.WelfareItem
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import app.databinding.HistoryTabsBinding
import app.databinding.TabLayoutBinding
import app.main.MainTabs
import app.db.DatabaseService

class DispatchTask(val key: Int, val any: Any?, val any2: Any?) : Runnable {
    override fun run() {
        when (key) {
            2 -> {
                // A null service, database or DAO skips the insert without error.
                val databaseService = any as DatabaseService?
                val adUploadBean = any2 as AddFavRecordEntity?
                try {
                    val appDatabase = databaseService?.database
                    if (appDatabase != null) {
                        val dialogRecordDao = appDatabase.dialogRecordDao()
                        if (dialogRecordDao != null) {
                            dialogRecordDao.insert(adUploadBean)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                WelfareCenterFragment.handleWelfareItem(any as WelfareCenterFragment, any2 as WelfareItem)
            }
            25 -> {
                val dailyBonus = any2 as DailyBonus
                // The fragment is reached through the bonus observer passed as the first argument.
                val mainContainerFragment = (any as MainContainerFragment.BonusObserver).fragment
                try {
                    // Shows the collected bonus on the welfare tab
                    if (mainContainerFragment.binding != null) {
                        // The tab index comes from MainTabs.indexOf for the welfare fragment
                        // class. If getTabAt finds no tab at that index, the rest is skipped. The
                        // found tab is stored on the fragment as welfareTab.
                        mainContainerFragment.welfareTab = (mainContainerFragment.viewBinding as HistoryTabsBinding).tabLayout
                            .getTabAt(MainTabs.indexOf(WelfareCenterFragment::class.java))
                        val welfareTab = mainContainerFragment.welfareTab
                        if (welfareTab != null) {
                            val totalBonus = dailyBonus.totalBonus
                            // The animation view is looked up only while the fragment has none
                            // stored, so later runs reuse the same view.
                            if (mainContainerFragment.welfareAnim == null) {
                                mainContainerFragment.welfareAnim =
                                    welfareTab.view.findViewById<View>(R.id.anim_welfare) as LottieAnimationView?
                            }
                            // A total of 30, for example, gives the tip text "+30". The down image
                            // is then made INVISIBLE, so it keeps its space in the tab layout.
                            MainContainerFragment.showWelfareTip(mainContainerFragment, "+$totalBonus")
                            welfareTab.view.findViewById<View>(R.id.tab_down_image).visibility = View.INVISIBLE
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                val episodePopupDialog = any as EpisodePopupDialog
                val tab = any2 as TabLayout.Tab?
                try {
                    // A null tab selects chunk 0.
                    val position = if (tab != null) tab.position else 0
                    episodePopupDialog.chunkIndex = position
                    episodePopupDialog.adapter
                    // A position past the end of chunkData throws inside the try block, and the
                    // catch prints it.
                    val instance = episodePopupDialog.chunkData[if (tab != null) tab.position else 0]
                    val lists = instance.lists
                    // A chunk with no list leaves the adapter's previous data in place, though it
                    // is still refreshed below.
                    if (lists != null) {
                        val adapter = episodePopupDialog.adapter
                        adapter.data = lists
                    }
                    episodePopupDialog.adapter.notifyDataSetChanged()
                    val size = episodePopupDialog.adapter.data.size
                    val episodeIndex = episodePopupDialog.episodeIndex
                    // The view scrolls only when the stored episode index is valid for the new
                    // data; index 12 with 10 items, for example, does not scroll.
                    if (episodeIndex in 0 until size) {
                        (episodePopupDialog.binding as TabLayoutBinding).recyclerView.smoothScrollToPosition(episodeIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
