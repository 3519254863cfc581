/*
 * Holds observable state for a check-in dialog: an item list, two integer LiveData values that
 * start at 0, two SingleLiveEvent emitters and a plain pending count.
 */
package welfare

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent

class CheckinDialogViewModel : BaseViewModel() {
    val items = ArrayList<Any>()

    val liveCount: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    val liveFlag: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    val countEvent: SingleLiveEvent<Int?> = SingleLiveEvent<Int?>()

    val toastEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()

    var pendingCount = 0
}
