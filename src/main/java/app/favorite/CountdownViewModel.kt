/*
 * Holds a countdown timer plus the hour, minute and second strings and the finish flag that
 * ModelCountdownTimer posts in mode 0; onCleared cancels and drops the timer so it stops ticking.
 */
package app.favorite

import android.os.CountDownTimer

import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent

class CountdownViewModel : BaseViewModel() {
    var countDownTimer: CountDownTimer? = null
    var durationMillis: Long = 0
    var savedMillis: Long = 0
    val hourText = SingleLiveEvent<String>()
    val minuteText = SingleLiveEvent<String>()
    val secondText = SingleLiveEvent<String>()
    val toggleEvent = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }
}
