package account.viewmodel

import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.SwitchAccountBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The account a website code named (get_website_account): the current user's stored data is
 * cleared and the app goes on as the website user, with its token and freshly fetched info.
 */
object DataStorage {
    @JvmStatic
    fun savePreviousUserInfoThenLogout(bean: SwitchAccountBean?) {
        val token = bean?.websiteUserToken
        if (token.isNullOrEmpty()) return
        UserManager.userClearData()
        UserManager.changeToken(token)
        ApiServices.getInstance().getUserInfo().subscribe(object : HttpObserver<Any>() {
            override fun addDispose(d: Disposable) {}

            override fun onRequestSuccess(obj: Any?) {
                UserManager.change(obj as User?)
            }
        })
    }
}
