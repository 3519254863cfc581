/*
 * One Consumer class serves two timer streams, and eventIndex chooses between them. Index 0
 * rotates the selected discover item in a HomeTabViewModel. Any other index writes a countdown
 * into the history tabs of the fragment held by a VideoHistoryObserver. In both cases the emitted
 * value is read as a Long tick count.
 */
package app.home

import app.databinding.HistoryTabsBinding
import app.main.VideoHistoryObserver
import com.alrera.kalostv.ui.mains.MainContainerFragment
import io.reactivex.rxjava3.functions.Consumer

public class HomeEventConsumer(val target: Any, val eventIndex: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (eventIndex) {
            0 -> {
                val homeViewModel = target as HomeTabViewModel
                val timerCount = value as Long
                try {
                    // The tick wraps around the cycle: with cycleSize 4, tick 9 gives 9 % 4 = 1,
                    // so item 1 is chosen. Any exception here is dropped by the empty catch, and
                    // the selection stays as it was.
                    val selectedItem = homeViewModel.discoverListLiveData.value!!.get((timerCount % homeViewModel.cycleSize).toInt())
                    val selectedId = selectedItem.id
                    homeViewModel.lastSelectedPosition = selectedId
                    homeViewModel.selectedItemLiveData.postValue(homeViewModel.discoverListLiveData.value!!.get((timerCount % homeViewModel.cycleSize).toInt()))
                } catch (e: Exception) {
                }
            }
            else -> {
                val mainContainerFragment = (target as VideoHistoryObserver).fragment
                val historyTabsBinding = MainContainerFragment.bindingOf(mainContainerFragment) as HistoryTabsBinding
                // Shows 10 minus the tick: tick 0 gives "10s" and tick 3 gives "7s".
                historyTabsBinding.dateView.setText(((11 - (value as Long) - 1).toString() + "s"))

            }
        }

    }


}
