package viewmodels

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.FeedbackBean

/**
 * One feedback with its answer (MyFeedbackInfoFragment), from the "feedback_bean" argument.
 */
class FeedbackInfoViewModel : BaseViewModel() {
    @JvmField
    val feedback = MutableLiveData<FeedbackBean>()
}
