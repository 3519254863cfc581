/*
 * Recomputes the recharge popup's panel height on every global layout pass of the observed view
 * tree. This can happen many times while the listener stays registered.
 */
package app.video.ui;

import android.view.ViewTreeObserver;

import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow;

public final class RechargeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EpisodeRechargePopupWindow popupWindow;

    public RechargeLayoutListener(EpisodeRechargePopupWindow episodeRechargePopupWindow) {
        this.popupWindow = episodeRechargePopupWindow;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        popupWindow.updatePanelHeight();
    }
}
