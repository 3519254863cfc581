/*
 * Click callback for a tag item on a ranking tab. It casts the item to a ForYouTagBean and
 * navigates to the tag sub-fragment through navigateSafely. The bundle carries the bean, its id,
 * its name (null becomes an empty string) and the tab id of the page at tabIndex. The map repeats
 * those three values next to the source and target classes.
 */
package app.video.ui

import android.os.Bundle
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.forYou.TagSubFragment

class TagNavigationCallback(
    val tabIndex: Int,
    val holder: RankingFragment.TabPagerAdapter,
    val fragment: RankingFragment
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        // Any other item type throws ClassCastException.
        val bean = item as ForYouTagBean
        fragment.navigateSafely(
            R.id.action_homeToTagSubFragment,
            Bundle().apply {
                putParcelable("bundle_tab_content", bean)
                putInt("tag_id", bean.id)
                putString("tag_str", bean.name ?: "")
                putInt("tab_id", holder.categories[tabIndex].tabId)
            },
            RankingFragment::class.java,
            TagSubFragment::class.java,
            mapOf(
                "tag_id" to bean.id,
                "tag_str" to (bean.name ?: ""),
                "tab_id" to holder.categories[tabIndex].tabId
            )
        )
        return Unit
    }
}
