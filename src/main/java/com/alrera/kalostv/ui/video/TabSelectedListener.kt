/*
 * Reacts to a tab being selected on the video detail screen by posting a TabSwitchTask to the tag
 * list and clearing that list's item animator; unselecting and reselecting do nothing.
 */
package com.alrera.kalostv.ui.video

import app.databinding.ForYouFragmentBinding
import com.google.android.material.tabs.TabLayout
import tabswitch.TabSwitchTask

class TabSelectedListener(val activity: VideoDetailActivity) : TabLayout.OnTabSelectedListener {
    /**
     * The task runs later on the tag list's UI thread, while the animator is cleared at once.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // 处理选择项变化的逻辑
        (activity.getBinding() as ForYouFragmentBinding).tagRecycler.post(TabSwitchTask(3,activity, tab))
        (activity.getBinding() as ForYouFragmentBinding).tagRecycler.itemAnimator = null
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
