package event

import app.ads.AdStateLiveData

/** The app-wide VIP events under the names the history screen uses (AdStateLiveData carries them). */
object VipEventBus {
    /** The user's VIP state, emitted when it changes. */
    val vipRenewFlow get() = AdStateLiveData.likeIndexFlow

    /** A subscription was bought. */
    val vipStateLive get() = AdStateLiveData.interstitialState
}
