/*
 * Acts as a callback that either forwards an Int to HomeFragment.updateBadge (mode 0) or applies a
 * tab list to the fragment. A lone tab with an empty name is a signal: id 0 updates tabs without
 * sticker, and any other id switches to a new tab with id 0.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.alrera.kalostv.pojo.HomeTab
import kotlinx.coroutines.launch

class HomeTabUpdater(
    private val viewModel: HomeFragment,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (mode) {
        0 -> HomeFragment.updateBadge(viewModel, it as Int)
        else -> {
            val list = it as MutableList<HomeTab>
            if (list.size == 1 && list[0].name == "") {
                if (list[0].id == 0) viewModel.updateTabs(list, isSticker = false)
                else {
                    val tab = HomeTab().also { tab -> tab.id = 0 }
                    viewModel.lifecycleScope.launch {
                        viewModel.switchTab(tab)
                    }
                }
            } else {
                val cachedTabs = viewModel.sharedViewModel?.tabs
                // Refresh the cached tabs unless they already hold the same ids in the same order
                if (
                    !(cachedTabs?.size != 0 &&
                        list.size != 0 &&
                        cachedTabs != null &&
                        cachedTabs.size == list.size &&
                        cachedTabs.withIndex().all { (index, tab) -> tab.id == list[index].id })
                ) {
                    // Also reached for an empty incoming list or a null cache; cached ids [1,2]
                    // against [2,1] differ at index 0, so the cache is replaced.
                    viewModel.sharedViewModel?.tabs?.clear()
                    viewModel.sharedViewModel?.tabs?.addAll(list)
                }
                viewModel.updateTabs(list, isSticker = true)
            }
            Unit
        }
    }
}
