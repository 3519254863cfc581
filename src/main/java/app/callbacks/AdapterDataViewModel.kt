/*
 * Exposes a MutableLiveData of String-typed adapter data for screens to post and observe.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity

class AdapterDataViewModel : BaseViewModel() {
    val itemsLiveData = MutableLiveData<AdapterDataEntity<String>>()
}
