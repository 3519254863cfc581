package callbacks

import android.view.View
import com.alrera.kalostv.ui.librarys.LibraryFragment
import com.zhpan.bannerview.BannerViewPager

/**
 * Page click listener of the My List top banner; [kind] 4 is the one LibraryFragment builds and
 * opens the clicked recommendation.
 */
class BannerPageChangeListener(private val target: Any, private val kind: Int) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        LibraryFragment.openMyListItem(target as LibraryFragment, position)
    }
}
