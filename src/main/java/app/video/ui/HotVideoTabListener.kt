/*
 * On each tab selection, posts an ObserverCallback that carries the popup fragment and the chosen
 * tab onto the episode list, so it runs later on the UI thread. It also clears the list's item
 * animator.
 */
package app.video.ui

import app.tasks.ObserverCallback
import app.databinding.EpisodeListBindingBase
import com.google.android.material.tabs.TabLayout

class HotVideoTabListener(val owner: EpisodePopupFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(p0: TabLayout.Tab?) {
        (owner.binding as EpisodeListBindingBase).recyclerView.let {
            it.post(ObserverCallback(25, owner, p0))
            it.itemAnimator = null
        }
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {}

    override fun onTabReselected(p0: TabLayout.Tab?) {}

}
