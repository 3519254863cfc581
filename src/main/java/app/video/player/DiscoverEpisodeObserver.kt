/*
 * Handles the reply for one discover item's episodes, ignoring errors and handing its subscription
 * to ExitRecommendViewModel.
 */
package app.video.player

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import io.reactivex.rxjava3.disposables.Disposable

class DiscoverEpisodeObserver(
    private val beans: List<DiscoverBean>,
    private val viewModel: ExitRecommendViewModel, private val position: Int
) : HttpObserver<Any>() {

    override fun onRequestSuccess(response: Any?) {
        val videoInfoBean = response as EpisodesContent
        // The data is published only while the bean on the current page still has this id, so
        // replies that arrive after a page change are dropped.
        if (beans[viewModel.pageIndex]?.id == position) {
            viewModel.episodeData.value = videoInfoBean
        }
    }

    override fun showError(error: String?) {}
    override fun fastRequest(data: Any?) {}
    override fun addDispose(subscription: Disposable) {
        viewModel.addSubscribe(subscription)
    }
}
