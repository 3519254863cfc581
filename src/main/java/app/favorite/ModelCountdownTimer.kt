/*
 * Counts down in one-second steps and feeds each tick into one of two view models. model is cast
 * to the type that mode implies, so a mismatched pair throws ClassCastException on the first
 * callback. Mode 0 posts two-digit clock strings and a finish flag, while other modes hand the
 * remaining time to FavoriteViewModel.
 */
package app.favorite

import android.os.CountDownTimer

import com.alrera.kalostv.base.BaseViewModel

// Mode 0 drives a CountdownViewModel, any other mode a FavoriteViewModel
class ModelCountdownTimer(
    val model: BaseViewModel,
    millisInFuture: Long,
    val mode: Int
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val hours = millisUntilFinished / (60 * 60 * 1000)
                (model as CountdownViewModel).hourText.postValue(if (hours < 10) "0$hours" else hours.toString())

                val minutes = (millisUntilFinished / (60 * 1000)) - hours * 60
                model.minuteText.postValue(if (minutes < 10) "0$minutes" else minutes.toString())

                // For 3,725,000 ms left, hours is 1, minutes is 62 - 60 = 2 and seconds is 3725 -
                // 3600 - 120 = 5, posted as 01, 02 and 05.
                val seconds = (millisUntilFinished / 1000) - hours * 60 * 60 - minutes * 60
                model.secondText.postValue(if (seconds < 10) "0$seconds" else seconds.toString())
            }
            else -> {
                val favoriteViewModel = model as FavoriteViewModel

                favoriteViewModel.remainingMillis = millisUntilFinished
                favoriteViewModel.formatTime(millisUntilFinished)
                favoriteViewModel.countdownTickEvent.postValue(true)
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                (model as CountdownViewModel).toggleEvent.postValue(true)
            }
            else -> {
                val favoriteViewModel = model as FavoriteViewModel
                // remainingMillis keeps the value of the last tick, so favourites reload only if
                // that tick fell under one second.
                if (favoriteViewModel.remainingMillis < 1000) {
                    favoriteViewModel.loadFavVideos()
                }
            }
        }
    }
}
