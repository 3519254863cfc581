/*
 * Holds two LiveData values on top of BaseViewModel: the fetched ExchangeCodeBean result and a
 * redeem-success flag.
 */
package app.ui.common

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.ExchangeCodeBean

class ExchangeCodeViewModel : BaseViewModel() {
    val exchangeCodeResult = MutableLiveData<ExchangeCodeBean>()
    val redeemSuccess = MutableLiveData<Boolean>()
}
