/*
 * Wraps four different callbacks in one function object. The kind given at construction picks the
 * branch that invoke runs, and that branch casts owner and extra to the types it needs. Kind 0
 * passes extra to AccountViewModel.switchAccount. Kind 1 picks a ThirdLoginDialog option from the
 * user's linkAttribution. Kind 2 opens an episode from a MyListFragment. Any other kind forwards
 * an episode index to the video player activity.
 */
package account.viewmodel

import android.view.View
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.SwitchAccountBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import app.ui.common.ThirdLoginDialog
import app.favorite.MyListFragment

class ActionLambda(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // These casts only check types, so a kind paired with the wrong p1 or owner throws
                // ClassCastException before switchAccount runs.
                val index = p1 as Int
                owner as AccountViewModel
                AccountViewModel.switchAccount(extra as SwitchAccountBean)
                return Unit
            }
            1 -> {
                p1 as View
                val authType = (owner as User).linkAttribution
                val dialog = extra as ThirdLoginDialog
                // showAttributedOption runs only when linkAttribution is 2. Every other value
                // falls through to showDefaultOption.
                if (authType == 2) {
                    dialog.showAttributedOption()
                } else {
                    dialog.showDefaultOption()
                }
                return Unit
            }
            2 -> {
                val like = p1 as Boolean
                val fragment = extra as MyListFragment
                return MyListFragment.openDiscountEpisode(owner as EpisodeFavBean, fragment, like)
            }
            else -> {
                // Unlike the other branches, this cast is nullable, so a null index reaches
                // handleEpisodeSelect unchanged.
                val index = p1 as Int?
                return LiteVideoPlayerActivity.handleEpisodeSelect(
                    owner as LiteVideoPlayerActivity,
                    extra as EpisodePopupDialog,
                    index
                )
            }
        }
    }
}
