/*
 * Bundles the activity's observer callbacks into one function type, with the branch chosen by a
 * fixed index. Each branch casts the incoming value, then updates the coin and bonus views, sets a
 * result, finishes, navigates, dismisses the loader or refreshes user info.
 */
package topup

import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.ui.topup.TopupActivity
import app.databinding.TopupBinding

class TopupActivityCallback(
    private val activity: TopupActivity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as Boolean

                TopupActivity.showPaymentResultDialog(activity)
            }

            1 -> {
                p1 as User

                (activity.binding as TopupBinding).tvCoins.text = p1.coins.toString()
                (activity.binding as TopupBinding).tvBonus.text = p1.bonus.toString()
                Unit
            }

            2 -> {
                p1 as Boolean
                // The retained-purchase extra is put on the intent before setResult, so the caller
                // receives it with the result code.
                activity.resultIntent.putExtra(
                    "is_purchase_Retain",
                    true
                )
                //设置返回值
                activity.setResult(123321, activity.resultIntent)
            }

            3 -> {
                p1 as Boolean
                activity.finish()
            }

            4 -> {
                p1 as Boolean
                TopupActivity.navigateToSubManage(activity)
            }

            5 -> {
                p1 as Boolean
                //关闭加载中
                if (p1) {
                    activity.loadingDialog?.dismissAllowingStateLoss()
                }
                Unit
            }

            else -> {
                p1 as Boolean
                // The incoming Boolean is passed on as isSub.
                activity.getApplicationScopeViewModel(AppViewModel::class.java)
                    .refreshUserInfo(
                        source = 2, isPayment = activity.isAutoBuy, isSub = p1
                    )
                Unit
            }
        }
    }
}
