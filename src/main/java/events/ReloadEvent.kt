package events

import app.ads.AdStateLiveData

/** The app-wide events the top-up screen reloads on, under the names it uses (AdStateLiveData posts them). */
object ReloadEvent {
    /** A coin purchase went through. */
    val reloadEvent get() = AdStateLiveData.errorEvent

    val paymentChangedEvent get() = AdStateLiveData.refreshEvent

    /** A subscription was bought. */
    val vipPurchasedEvent get() = AdStateLiveData.interstitialState
}
