/*
 * Shows the ad-unlock prompt for one episode. newInstance packs the image URL, episode content and
 * ids into the fragment arguments. initViews reads them back, binds them to the layout and picks
 * the prompt text from the episode's flags and ad config. Callers register a Boolean callback
 * through setOnUnlockListener.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.clickable.BaseDialogFragment
import app.databinding.AdUnlockBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodesContent

class AdUnlockDialog : BaseDialogFragment<AdUnlockBinding>() {

    override fun getLayoutId(): Int =
        R.layout.dialog_ad_unlock
    var videoId: Int = 0
    var episodeId: Int = 0
    var isIaaVideo: Int = 0
    override fun initViews() {
        binding.episode = arguments?.getParcelable<EpisodesContent>("bean")
        binding.imageUrl = arguments?.getString("url")
        // The ?: 0 defaults only cover a missing arguments bundle; an absent key in a present
        // bundle already reads as 0.
        videoId = arguments?.getInt("videoId")?:0
        episodeId = arguments?.getInt("episodeId")?:0
        isIaaVideo = arguments?.getInt("is_iaa_video")?:0
        binding.category = UnlockHandler(this)
        // With no episode argument the whole text selection is skipped, and tvEpisodeName keeps
        // its layout text.
        binding.episode?.let {
            if (isIaaVideo==1){
                binding.tvEpisodeName.text = requireContext().getString(
                    R.string.watch_1_ad_to_unlock
                )
                binding.tvDuration.visibility = View.GONE
            }else if (it.isTimeLimitFree==1){
                binding.tvEpisodeName.text = requireContext().getString(
                    R.string.watch_1_ad_to_unlock
                )
            }else {
                // A null advConfig counts as 0 ads and falls to the single-ad text. With
                // adUnlockEpisodeNum 3 and dayReadAdv 1, the text is the n-ad string formatted
                // with 3, followed by " (1/3)".
                if ((it.advConfig?.adUnlockEpisodeNum?:0)>1) {
                    binding.tvEpisodeName.text =
                        String.format(
                            requireContext().getString(R.string.watch_n_ad_to_unlock) ?: "",
                            (it.advConfig?.adUnlockEpisodeNum?:0).toString()
                        ) + " (${it.advConfig?.dayReadAdv}/${it.advConfig?.adUnlockEpisodeNum})"
                } else {
                    binding.tvEpisodeName.text =
                        requireContext().getString(R.string.watch_1_ad_to_unlock)
                }
            }
        }
    }

    companion object AdUnlockFactory {
        @JvmStatic
        fun newInstance(
            img: String,
            episodesContent: EpisodesContent,
            videoId: Int,
            episodeId: Int,
            isIaaVideo: Int
        ): AdUnlockDialog {
            // The keys written here must match the ones read in initViews.
            val args = Bundle()
            val fragment = AdUnlockDialog()
            args.putString("url", img)
            args.putParcelable("bean", episodesContent)
            args.putInt("videoId",videoId)
            args.putInt("episodeId",episodeId)
            args.putInt("is_iaa_video",isIaaVideo)
            fragment.arguments = args
            return fragment
        }
    }

    class UnlockHandler(@JvmField val `this$0`: AdUnlockDialog)

    @JvmField
    var onUnlockListener: ((Boolean) -> Unit)? = null

    fun setOnUnlockListener(l: (Boolean) -> Unit) {
        onUnlockListener = l
    }
}
