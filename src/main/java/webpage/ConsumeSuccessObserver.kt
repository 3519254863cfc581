package webpage

import androidx.lifecycle.Observer
import com.alrera.kalostv.App
import com.alrera.kalostv.utils.AppUtils

/** After a web purchase was credited, the user (coins, VIP) is fetched again. */
class ConsumeSuccessObserver : Observer<Void?> {
    override fun onChanged(value: Void?) {
        (AppUtils.getApp() as App).appViewModel?.refreshUserInfo(4, false, false)
    }
}
