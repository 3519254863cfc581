package app.playback

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import com.alrera.kalostv.pojo.video.EpisodesContent
import java.io.File
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays a playlist supplied as text rather than as a URL, by staging it in a local file.
 */
class PlayM3u8TextCoroutine(
    val application: Application,
    val m3u8Text: String, // This is the actual m3u8 text content
    val playerManager: VideoPlayerManager,
    val player: ExoPlayer?,
    val label: String?,
    val episode: EpisodesContent?,
    val position: Long?
) {
    /**
     * Failures are only printed; play() returns normally and the caller is not told.
     */
    suspend fun play() {
        try {
            // Create a temporary file in the app's cache directory
            // Remove playlists staged by earlier playbacks before staging this one
            application.cacheDir.listFiles { f -> f.name.startsWith("temp_") && f.name.endsWith(".m3u8") }
                ?.forEach { it.delete() }
            val tempFile = File(application.cacheDir, "temp_${System.currentTimeMillis()}.m3u8")
            tempFile.writeText(m3u8Text, Charsets.UTF_8) // Write the m3u8 text to the file

            // Play the media using the local file path on the main thread
            withContext(Dispatchers.Main) {
                // Pass the local file path (as URI) to playVideo
                playerManager.prepareMedia(
                    player,
                    tempFile.toURI().toString(),
                    label,
                    true,
                    episode,
                    position
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
