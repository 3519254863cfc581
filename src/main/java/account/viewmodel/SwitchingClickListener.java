/*
 * View click listener bound to one target and one kind, both final, so each instance performs a
 * single job for its whole life. onClick casts the target for its kind and runs that screen's
 * action. The actions range from completing an in-app update or dismissing a dialog to logging
 * analytics events and opening a feedback web page.
 */
package account.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.base.DataBindingActivity;
import com.alrera.kalostv.lite.main.LiteMainActivity;
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.test.TestFragment;
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow;
import com.alrera.kalostv.ui.video.FloatWindowService;
import com.alrera.kalostv.ui.video.PurchasePopupWall;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import com.alrera.kalostv.ui.web.WebViewActivity;

import analytics.EventLogger;
import app.ads.UnlockAdManager;
import app.databinding.ActivityVideoPlayerBinding;
import androidx.fragment.app.DialogFragment;
import app.favorites.LiteLibraryFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;
import util.ClickUtils;
import app.video.player.PlayerViewModel;
import app.video.ui.EpisodeBottomSheet;
import app.video.ui.VideoRechargePopup;

import kotlin.Pair;

// Click listener that dispatches to the target selected by kind.
public final class SwitchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds without their own case fall to the default branch, which treats the target as a
     * LiteVideoPlayerActivity.
     */
    @Override
    public final void onClick(View view) {
        Object t = this.target;
        switch (this.kind) {
            case 0:
                // With no update manager on the activity, the click does nothing.
                AppUpdateManager appUpdateManager = ((MainActivity)t).appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
                break;
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // where dismiss would throw.
            case 1:
                ((DialogFragment)t).dismissAllowingStateLoss();
                break;
            case 6:
                // This only acts when the library fragment sits inside a
                // LiteMainContainerFragment. With no parent the click is ignored, and a parent of
                // another type throws ClassCastException.
                LiteMainContainerFragment liteMainContainerFragment = (LiteMainContainerFragment)((LiteLibraryFragment)t).getParentFragment();
                if (liteMainContainerFragment != null) {
                    LiteMainContainerFragment.scrollToTab(liteMainContainerFragment, 0);
                }
                break;
            case 7:
                VideoPlayerActivity.RechargeCallback rechargeCallback = ((VideoRechargePopup)t).callback;
                if (rechargeCallback != null) {
                    // The recharge popup is shown again on the player activity, using the popup
                    // data from its view model, with false as the third argument.
                    VideoPlayerActivity videoPlayerActivity = rechargeCallback.getActivity();
                    videoPlayerActivity.showPopup(VideoPlayerActivity.accessViewModel(videoPlayerActivity).getPopupData(),
                            VideoRechargePopup.class, false);
                }
                break;
            case 8:
                // The unlock path runs only when UnlockAdManager reports a count of zero or less
                // for key 1001; with a positive count the click does nothing.
                if (UnlockAdManager.INSTANCE.getCount(1001) <= 0) {
                    EpisodePurchasePopupWindow window = (EpisodePurchasePopupWindow)t;
                    PurchasePopupWall.PurchaseCallback purchaseCallback = window.getCallback();
                    if (purchaseCallback != null) {
                        // Passes the episode id, the constant 2 and the sort id. The analytics
                        // event below is logged even when no callback is set.
                        purchaseCallback.onUnlock(window.episodesContent.getEpisodesId(), 2, window.episodesContent.getSortId());
                    }
                    EventLogger.logEvent("click_ad_unlock", VideoPlayerActivity.class, kotlin.collections.MapsKt.hashMapOf(
                            new Pair<>("video_id", window.episodesContent.getVideoId()), new Pair<>("episode_id", window.episodesContent.getEpisodesId())));
                }
                break;
            case 9:
                // Both ids are read from the service before closeWindow is called. Either may be
                // null and is then logged as a null value.
                Pair[] pairs = new Pair[2];
                FloatWindowService service = (FloatWindowService)t;
                Integer videoId = service.getVideoId();
                pairs[0] = new Pair<>("video_id", videoId);
                Integer episodeId = service.getEpisodeId();
                pairs[1] = new Pair<>("episode_id", episodeId);
                EventLogger.logEvent("pip_click_enlarge", VideoPlayerActivity.class,
                        kotlin.collections.MapsKt.hashMapOf(pairs));
                service.closeWindow();
                break;
            case 10:
                // Opens the feedback page for the current episode.
                EpisodeBottomSheet sheet = (EpisodeBottomSheet)t;
                Intent intent = new Intent(sheet.getContext(), WebViewActivity.class);
                EpisodesContent content = sheet.getEpisode();
                // A missing episode puts the literal word null into the query, giving for example
                // ?videoId=null&episodeId=null, because String.valueOf turns a null Integer into
                // that text.
                String videoQuery = "?videoId="
                        + String.valueOf(content != null ? Integer.valueOf(content.getVideoId()) : null);
                EpisodesContent content1 = sheet.getEpisode();
                String episodeQuery = videoQuery + "&episodeId="
                        + String.valueOf(content1 != null ? Integer.valueOf(content1.getEpisodesId()) : null);
                // getEpisode is called again for each field, and each result is null-checked on
                // its own.
                String pureTitle = sheet.getString(R.string.video_episode_pure);
                EpisodesContent content2 = sheet.getEpisode();
                String episodeName = content2 != null ? content2.episodesName() : null;
                EpisodesContent content3 = sheet.getEpisode();
                String videoName = content3 != null ? content3.getVideoName() : null;
                // Only the title is URI-encoded. With pure title X, episode E1 and video V, the
                // suffix is &title=X%20E1%20-%20V, and a missing name appears as null.
                String query = new StringBuilder().append(episodeQuery).append("&title=")
                        .append(Uri.encode(pureTitle + " " + episodeName + " - " + videoName)).toString();
                // The full URL goes into the intent extra read by WebViewActivity and, under
                // web_url, into the bundle that is used only for the navigation log.
                String url = ApiHosts.getHost() + "/feedback_video" + query;
                intent.putExtra("url", url);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", url);
                sheet.startActivity(intent);
                EventLogger.logNavigateWithBundle(EpisodeBottomSheet.class, WebViewActivity.class, bundle);
                sheet.dismissAllowingStateLoss();
                break;
            case 11:
                DataBindingActivity activity = (VideoPlayerActivity)t;
                ActivityVideoPlayerBinding binding = (ActivityVideoPlayerBinding)activity.getBinding();
                if (binding != null) {
                    // clearAnimation stops any view animation running on the overlay before the
                    // overlay is hidden.
                    View guideView = binding.overlayLayout;
                    if (guideView != null) {
                        guideView.clearAnimation();
                    }
                }
                // The binding is fetched and null-checked again before hiding. The
                // guide keeps its layout space.
                ActivityVideoPlayerBinding binding2 = (ActivityVideoPlayerBinding)activity.getBinding();
                if (binding2 != null) {
                    View guideView2 = binding2.overlayLayout;
                    if (guideView2 != null) {
                        guideView2.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 12:
                // Same as kind 0, but for the lite main activity.
                AppUpdateManager appUpdateManager2 = ((LiteMainActivity)t).appUpdateManager;
                if (appUpdateManager2 != null) {
                    appUpdateManager2.completeUpdate();
                }
                break;
            case 13:
                TestFragment.openTestPage((TestFragment)t);
                break;
            default:
                // ClickUtils.isFastClick with 1000 under the key back filters out repeated taps,
                // so a quick double tap finishes the activity only once.
                if (!ClickUtils.isFastClick(1000, "back")) {
                    ((LiteVideoPlayerActivity)t).finish();
                }
                break;
        }
    }
}
