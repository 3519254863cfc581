/*
 * Handles the result of an episode HTTP request for the player view model. Mode 0 expects
 * EpisodesContent and publishes it; any other mode expects a JSON string and flags the viewing
 * limit. Subscriptions go to the view model, which holds them for disposal.
 */
package app.video.player

import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.video.EpisodesContent
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject

class EpisodeHttpObserver(private val viewModel: PlayerViewModel, private val mode: Int) : HttpObserver<Any>() {
    override fun onRequestSuccess(data: Any) {
        when (mode) {
            0 -> {
                val it = data as EpisodesContent
                android.util.Log.d("time_getOnlyUrl", "4")
                // Content that arrives while an ad is showing is dropped.
                if (!viewModel.isAdShowing) {
                    it.setBuy(1)
                    viewModel.currentEpisodeContent.postValue(it)
                }
            }
            else -> {
                val json = JSONObject(data as String)
                // Only an integer "times" of exactly 2 matches; a string "2" does not.
                if (json.get("times") == 2) {
                    viewModel.setLimitReached(true)
                    PlayerViewModel.updateLimitState(viewModel, 2)
                }
            }
        }
    }
    override fun addDispose(disposable: Disposable) { viewModel.addSubscribe(disposable) }
}
