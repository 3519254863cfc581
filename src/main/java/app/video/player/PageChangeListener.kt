/*
 * ViewPager2 callback for the player pager: each selected page is handed to the activity's
 * selectPage, while scroll state changes are only logged.
 */
package app.video.player

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class PageChangeListener(private val activity: VideoPlayerActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        Log.d("videoTAG", "page scroll state changed $state")
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val viewModel = activity.viewModel

        if (position == viewModel.currentPosition) {
            return
        } else {
            val currentIndex = viewModel.currentPosition

        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.d("speedUPState", "onPageSelected")

        val viewModel = activity.viewModel
        // An empty viewPagerData means there is no episode list yet, so the selection is dropped
        // rather than passed on with a position that points at nothing.
        if (viewModel.viewPagerData.size == 0) {
            Log.d("speedUPState", "size 0")
            return
        }

        activity.selectPage(position)
    }
}
