/*
 * Holds the discover list as LiveData for the screen to observe, along with a one-shot clickEvent
 * for a chosen DiscoverBean and an itemCommand that takes item clicks.
 */
package app.home

import command.ActionTrigger
import command.CommandAction
import command.ItemClickEvent
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.DiscoverBean

class DiscoverViewModel : BaseViewModel() {
    val itemCommand: ActionTrigger<ItemClickEvent?> =
        ActionTrigger(CommandAction { clickEvent: ItemClickEvent? -> })
    /**
     * The type allows both a null list and null entries, so observers must handle either.
     */
    val discoverList: MutableLiveData<MutableList<DiscoverBean?>?> =
        MutableLiveData<MutableList<DiscoverBean?>?>()

    init {
        // instance created but never kept
        MutableLiveData<Any?>()
    }

    val clickEvent: SingleLiveEvent<DiscoverBean?> = SingleLiveEvent<DiscoverBean?>()
}
