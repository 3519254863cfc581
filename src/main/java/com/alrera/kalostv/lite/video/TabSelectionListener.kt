/*
 * Tab listener for an EpisodePopupDialog: only selection acts, handing the chosen tab to a
 * DispatchTask posted on the dialog's recycler view.
 */
package com.alrera.kalostv.lite.video

import com.google.android.material.tabs.TabLayout
import app.databinding.TabLayoutBinding
import app.ui.tasks.DispatchTask

class TabSelectionListener(private val owner: EpisodePopupDialog) :
    TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * The posted task runs after this callback returns, so the item animator is already null by
     * the time it does.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (owner.binding as TabLayoutBinding).recyclerView.post(
            DispatchTask(27, owner, tab)
        )
        (owner.binding as TabLayoutBinding).recyclerView.itemAnimator = null
    }
}
