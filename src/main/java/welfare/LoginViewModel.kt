/*
 * Holds login form inputs as LiveData and derives three values from them: whether submit is
 * enabled, a status code from login and policy agreement, and a status level from verification and
 * phone. Mediator sources added in init recompute these when an input changes. CountdownConsumer
 * drives timerState, countdownSeconds and isCounting during a 60 second countdown, and
 * ModelConsumer kind 0 clears isCounting when the timer errors.
 */
package welfare

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.UiCallbackDispatcher
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import io.reactivex.rxjava3.disposables.Disposable
import java.util.regex.Pattern

class LoginViewModel : BaseViewModel() {

    var timerDisposable: Disposable? = null
    var isCounting: Boolean = false

    val emailInput = MutableLiveData<String>()
    val passwordInput = MutableLiveData<String>()
    val agreePolicy = MutableLiveData<Boolean>()
    val isLoggedIn = MutableLiveData<Boolean>()
    val hasPhone = MutableLiveData<Boolean>()
    val isVerified = MutableLiveData<Boolean>()
    /**
     * Both status mediators start at 0, the value their update methods post when no source is
     * true.
     */
    val statusCode = MediatorLiveData<Int>(0)
    val statusLevel = MediatorLiveData<Int>(0)
    val timerState = MutableLiveData<Int>(0)
    /**
     * Starts at 61; the first interval tick (0) sets it to 60.
     */
    val countdownSeconds = MutableLiveData<Int>(61)
    val submitEnabled = MediatorLiveData<Boolean>()
    /**
     * Matches text with at least one character on each side of an @, e.g. a@b.
     */
    val emailPattern: Pattern = Pattern.compile(".+@.+")

    val clickEvent = SingleLiveEvent<Void>()
    val signalEvent = SingleLiveEvent<Boolean>()

    init {
        submitEnabled.addSource(emailInput) { AdRevenueCallback(this, 0).invoke(it) }
        submitEnabled.addSource(passwordInput, UiCallbackDispatcher(this, 8))
        statusCode.addSource(agreePolicy, UiCallbackDispatcher(this, 7))
        statusCode.addSource(isLoggedIn, UiCallbackDispatcher(this, 7))
        statusLevel.addSource(hasPhone) { AdRevenueCallback(this, 1).invoke(it) }
        statusLevel.addSource(isVerified) { AdRevenueCallback(this, 1).invoke(it) }
    }

    fun postTimerStatus() {
        // Logged in outranks agreement: logged in gives 2, agreed only 1, neither 0. A null value
        // counts as false.
        if (isLoggedIn.value == true) statusCode.postValue(2)
        else if (agreePolicy.value == true) statusCode.postValue(1)
        else statusCode.postValue(0)
    }

    fun updateSubmitEnabled() {
        val mail = emailInput.value
        val pass = passwordInput.value
        // True only when both fields are non-empty; a null email with password "x" counts as
        // length 0, so it gives false.
        val enabled = !((mail?.length ?: 0) <= 0 || (pass?.length ?: 0) <= 0)
        submitEnabled.postValue(enabled)
    }

    fun postStatusLevel() {
        // Verification outranks phone: verified gives 2, phone only 1, neither 0.
        if (isVerified.value == true) statusLevel.postValue(2)
        else if (hasPhone.value == true) statusLevel.postValue(1)
        else statusLevel.postValue(0)
    }
}
