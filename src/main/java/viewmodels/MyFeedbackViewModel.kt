package viewmodels

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.FeedbackBean

/**
 * My feedback list (MyFeedbackFragment): pages of feedback_list; page is the next page to load.
 */
class MyFeedbackViewModel : BaseViewModel() {
    @JvmField
    var page = 1

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val feedbackList = MutableLiveData<List<FeedbackBean>>()
}
