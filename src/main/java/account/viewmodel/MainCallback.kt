package account.viewmodel

import com.android.billingclient.api.ProductDetails
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo
import com.alrera.kalostv.ui.main.MainActivity

/**
 * MainActivity's observers: kind 0 takes the user info of a TikTok sign-in and logs in with it;
 * kind 1 takes the store's product details for its price.
 */
class MainCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> MainActivity.processGoogleLoginToken(activity, value as UserInfo?)
            else -> MainActivity.onProductDetails(activity, value as List<ProductDetails>?)
        }
    }
}
