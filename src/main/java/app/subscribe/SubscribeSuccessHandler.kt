/*
 * Acts as a no-argument completion callback for a subscription, branching on the mode fixed at
 * construction. Mode 0 only refreshes user info through the application-scope view model. Any
 * other mode shows a gift toast, flags the reward-ad state, asks the app view model to cache ads
 * and sets the activity result to OK.
 */
package app.subscribe

import android.app.Activity
import app.ads.AdStateLiveData
import app.util2.CustomToast
import app.util2.SubscriptionCache
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.utils.AppUtils

class SubscribeSuccessHandler(val activity: SubscribeActivity, private val mode: Int) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        when (mode){
            0 -> {
                activity.getApplicationScopeViewModel(AppViewModel::class.java).refreshUserInfo(2, false, true)
            }
            else -> {
                SubscriptionCache.logDebug("订阅成功", "exitEvent1: 订阅成功");
                var customToast = CustomToast(0)
                customToast.showMessage(activity.getString(R.string.get_sub_gift_suc))
                customToast.show()
                // postValue hands the value to the main thread later, so observers see true after
                // this callback returns.
                AdStateLiveData.rewardAdState.postValue(true)
                try {
                    (AppUtils.getApp() as App).appViewModel?.cacheAds()
                }catch (e: Exception){

                }
                // A caller that started this activity for a result receives RESULT_OK when it
                // finishes.
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }
}
