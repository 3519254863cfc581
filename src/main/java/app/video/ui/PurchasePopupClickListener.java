/*
 * Handles clicks in the episode purchase popup. A nonzero action reports a dismiss through the
 * popup's callback. Action zero swaps the footer for the content layout, but only while the footer
 * is visible and the "prefer_paywall_blur_style" feature flag is on. When the episode is
 * time-limited free or an ad-unlock video, parts of the status area are hidden first. For the
 * ad-unlock case, a display event is also logged.
 */
package app.video.ui;

import analytics.EventLogger;

import app.databinding.EpisodeItemBinding;
import app.databinding.GradientBorderBinding;
import features.FeatureRegistry;
import features.FeatureToggle;
import util.ClickUtils;

import android.view.View;
import android.view.animation.Animation;

import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow;
import com.alrera.kalostv.ui.video.PurchasePopupWall;

public final class PurchasePopupClickListener implements View.OnClickListener {

    public final int action;
    public final EpisodePurchasePopupWindow window;

    public PurchasePopupClickListener(EpisodePurchasePopupWindow episodePurchasePopupWindow, int i10) {
        this.action = i10;
        this.window = episodePurchasePopupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EpisodePurchasePopupWindow episodePurchasePopupWindow = this.window;
        // Dismissal does not touch the binding, so it works whatever the footer state is.
        if (this.action != 0) {
            int i10 = EpisodePurchasePopupWindow.initialFlag;
            PurchasePopupWall.PurchaseCallback callback = episodePurchasePopupWindow.getCallback();
            if (callback != null) {
                callback.onDismiss();
            }
            return;
        }
        EpisodeItemBinding episodeItemBinding = episodePurchasePopupWindow.getBinding();
        // If the footer is already hidden, the click does nothing, so repeated clicks cannot
        // replay the animation.
        if (episodeItemBinding.footerLayout.getVisibility() == View.VISIBLE) {
            FeatureToggle flag = FeatureRegistry.getFlag("prefer_paywall_blur_style");
            // A flag missing from the registry counts as disabled.
            if (flag != null ? flag.isEnabled() : false) {
                // slide the footer out and reveal the content below it
                Animation loadBottomAnimation = ClickUtils.INSTANCE.loadBottomAnimation(0, episodePurchasePopupWindow.activity);
                View view2 = episodeItemBinding.footerLayout;
                view2.startAnimation(loadBottomAnimation);
                int timeLimitFree = episodePurchasePopupWindow.episodesContent.isTimeLimitFree();
                GradientBorderBinding gradientBorderBinding = episodeItemBinding.statusInclude;
                // Either condition hides the group view. The iaaVideo check runs first, so an
                // ad-unlock video always takes that branch even when it is also time-limited free.
                if (timeLimitFree == 1 || episodePurchasePopupWindow.iaaVideo == 1) {
                    if (episodePurchasePopupWindow.iaaVideo == 1) {
                        gradientBorderBinding.subtitleText.setVisibility(View.GONE);
                        gradientBorderBinding.group.setVisibility(View.GONE);
                        // Logs which video and episode showed the ad-unlock option, with a fixed
                        // action code and the "display_ad_unlock" label.
                        EventLogger.trackers.trackActionEvent(episodePurchasePopupWindow.episodesContent.getVideoId(), episodePurchasePopupWindow.episodesContent.getEpisodesId(), 1, "display_ad_unlock", 4);
                    } else {
                        gradientBorderBinding.group.setVisibility(View.GONE);
                    }
                }
                // The footer is hidden in the same call that starts its animation,
                // and the content layout is made visible.
                view2.setVisibility(View.GONE);
                gradientBorderBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
