/*
 * Serves as one callable for two HomeFragment actions chosen by kind: 0 launches showRestorePlan
 * in the view lifecycle scope and passes its result to setShow; any other kind shows a search hint
 * for the DiscoverBean.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.alrera.kalostv.pojo.DiscoverBean
import kotlinx.coroutines.launch

class HomeFragmentLambda(
    private val owner: HomeFragment,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val unused = p1 as Void?
            owner.viewLifecycleOwner.lifecycleScope.launch {
                owner.setShow(owner.homeFragmentViewModel.showRestorePlan())
            }
            Unit
        }
        else -> {
            owner.showSearchHint(p1 as DiscoverBean?)
        }
    }
}
