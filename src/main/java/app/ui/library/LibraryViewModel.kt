package app.ui.library

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent

/** State of the Library tab (My List and History pages): edit mode and the selection count. */
class LibraryViewModel : BaseViewModel() {
    var isEditing = false
    var selectAllHidden = false
    val selectedCount = MutableLiveData(0)
    val editEvent = SingleLiveEvent<Boolean>()
}
