package app.video.ui

import app.tasks.DispatchRunnable
import app.databinding.EpisodeListBindingBase
import com.google.android.material.tabs.TabLayout

class HotVideoTabListener(val owner: EpisodePopupFragment) : TabLayout.ILIilLLlIi1L_2 {

    override fun zenmeRel1L1(p0: TabLayout.Tab?) {
        (owner.binding as EpisodeListBindingBase).recyclerView.let {
            // The item animator is cleared right after posting, so it is already null when the
            // posted task runs.
            it.post(DispatchRunnable(25, owner, p0))
            it.itemAnimator = null
        }
    }

    override fun ILLllIiili(p0: TabLayout.Tab?) {}

    override fun iII1lliI1LL1(p0: TabLayout.Tab?) {}

}
