/*
 * Holds observable episode content and a mutable page index, starting at zero.
 */
package app.video.player

import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.pojo.video.EpisodesContent

class ExitRecommendViewModel : BaseViewModel() {
    val episodeData = MutableLiveData<EpisodesContent>()
    var pageIndex = 0
}
