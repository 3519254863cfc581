package app.episodes

import androidx.viewpager2.widget.ViewPager2
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

/**
 * Forwards ViewPager2 page changes to the activity and reads its view model on every callback, so
 * the view model must exist before the pager starts calling back.
 */
class VideoPageChangeListener(private val activity: LiteVideoPlayerActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (position == LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex) {
            return
        }
        val currentIndex = LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val viewModelOf = LiteVideoPlayerActivity.getViewModelOf(activity)
        // Ignore re-selection of the current page and pages selected before the list is loaded
        if (position == viewModelOf.currentIndex || viewModelOf.episodeList.size == 0) {
            return
        }
        // This line only runs for a new page once the list is loaded, so onPageChanged never gets the
        // current index or an empty list.
        activity.onPageChanged(position)
    }
}
