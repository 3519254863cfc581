/*
 * Runs one of two For You fragment callbacks, chosen by the caseIndex fixed at construction. Case
 * 0 turns a tapped tag into a logged click event and a navigation to the tag sub-page. Every other
 * index casts the argument to Boolean and passes it to setUserInputEnabled2 with 0 as the first
 * argument.
 */
package app.video.player

import android.os.Bundle
import analytics.EventLogger
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.forYou.TagSubFragment

class ForYouActionHandler (
    val fragment: ForYouFragment,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val bean = arg as ForYouTagBean?
                if (bean != null) {
                    val bundle = Bundle().apply {
                        putParcelable("bundle_tab_content", bean)
                        putInt("tag_id", bean.id)
                        // A null tag name becomes an empty string here and in both maps, so the
                        // bundle, the event and the navigation carry the same values.
                        putString("tag_str", bean.name ?: "")
                    }
                    EventLogger.logEventWithOptions(
                        "click_foryou_tag",
                        ForYouFragment::class.java,
                        mapOf(
                            "tag_id" to bean.id,
                            "tag_str" to (bean.name ?: "")
                        ),
                        null
                    )
                    fragment.navigateSafely(
                        R.id.action_homeToTagSubFragment,
                        bundle,
                        ForYouFragment::class.java,
                        TagSubFragment::class.java,
                        mapOf(
                            "tag_id" to bean.id,
                            "tag_str" to (bean.name ?: "")
                        )
                    )
                }
                Unit
            }

            else -> {
                fragment.setUserInputEnabled2(0, arg as Boolean)
                Unit
            }
        }
    }
}
