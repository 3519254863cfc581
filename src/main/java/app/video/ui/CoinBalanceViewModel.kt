/*
 * Holds the coin balance as observable LiveData, starting at zero.
 */
package app.video.ui

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel

class CoinBalanceViewModel : BaseViewModel() {
    val coins = MutableLiveData(0)
}
