/*
 * Configures ads for ForYouFragment or opens an episode, depending on caseIndex. Case 0 reads an
 * AppOpenAdConfig and stores the platform, placement id, ad manager and play interval on the
 * fragment. Any other case reads an EpisodesContent and opens its URL in the player.
 */
package app.video.player

import analytics2.AppConfig
import analytics2.getAdPlatform
import app.ads.ApplovinAdManager
import app.ads.FacebookAdSequence
import app.ads.NativeAdManager
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.video.EpisodesContent

class AdConfigFunction(
    private val viewModel: ForYouFragment,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                viewModel.appOpenAdConfig = p1 as AppOpenAdConfig?
                viewModel.adPlatform = p1.getAdPlatform()
                // For "applovin" the id is a fixed placement name when showSubtitle is set,
                // otherwise the secondary native unit id; any other platform uses the Facebook
                // advId or "".
                viewModel.adPlacementId = if (viewModel.adPlatform == "applovin") {
                    if (AppConfig.showSubtitle) {
                        "foryou_episode_insert"
                    } else {
                        NativeAdManager.getSecondaryUnitId()
                    }
                } else {
                    viewModel.appOpenAdConfig?.fbAdvConfig?.advId ?: ""
                }
                viewModel.adManager = when (viewModel.adPlatform) {
                    "applovin" -> ApplovinAdManager
                    else -> FacebookAdSequence
                }
                // An unknown platform or a missing config gives an interval of 0.
                viewModel.adInterval =
                    when (viewModel.adPlatform) {
                        "applovin" ->
                            viewModel.appOpenAdConfig?.alAdvConfig?.forYouPlayInterval ?: 0

                        "facebook" ->
                            viewModel.appOpenAdConfig?.fbAdvConfig?.forYouPlayInterval ?: 0

                        else -> 0
                    }
            }

            else -> {
                val episodeInfo = p1 as EpisodesContent
                // Nothing opens when there is no URL for this resolution or no context.
                episodeInfo.getEpisodeUrl(viewModel.resolution)?.let { url ->
                    viewModel.context?.let { viewModel.playerController.openUrl(it, url) }
                }
            }
        }
    }
}
