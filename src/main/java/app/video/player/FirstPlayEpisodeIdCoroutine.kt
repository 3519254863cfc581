/*
 * Chooses the first episode for VideoPlayerActivity and requests its URL. The episodes_id extra
 * wins; otherwise fetchEpisodesId resolves savedEpisodeId and also sets episodeUnlocked.
 */
package app.video.player

import android.util.Log
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import kotlinx.coroutines.withTimeoutOrNull

suspend fun VideoPlayerActivity.firstPlayEpisodeId(){
    // The id lookup gets one second; on timeout episodesId falls back to 0
    withTimeoutOrNull(1000L) {
        // A missing or non-numeric extra counts as 0 and falls through to the lookup.
        val epId = intent.extras?.get("episodes_id")?.toString()?.toIntOrNull() ?: 0
        val id = if (epId != 0) {
            epId
        } else {
            val result = fetchEpisodesId(savedEpisodeId)
            episodeUnlocked = result?.unlocked ?: false
            result?.episodeId ?: 0
        }
        Log.d("time_getOnlyUrl", "1")
        id
    }.also {
        episodesId = it ?: 0
    }
    Log.d("time_getOnlyUrl", "2")
    viewModel.episodeId = episodesId
    Log.d("time_getOnlyUrl", "3")
    // The request still runs after a timeout, with id 0.
    ApiServices.getInstance()
        .getEpisodesUrl(viewModel.videoId, viewModel.episodeId)
        .subscribe(EpisodeHttpObserver(viewModel, 0))
}
