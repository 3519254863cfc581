package viewmodel

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.pojo.SystemInfoBean

/**
 * The about page (AboutUsFragment): the app's name and version, and its option rows.
 */
class AboutUsViewModel : BaseViewModel() {
    @JvmField
    val systemInfo = MutableLiveData<SystemInfoBean>()

    @JvmField
    val optionData = MutableLiveData<AdapterDataEntity<OptionBean>>()
}
