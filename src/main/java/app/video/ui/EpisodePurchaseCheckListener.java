/*
 * Forwards a check box's checked state from the episode purchase popup to the popup's purchase
 * callback.
 */
package app.video.ui;

import android.widget.CompoundButton;

import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow;
import com.alrera.kalostv.ui.video.PurchasePopupWall;

public final class EpisodePurchaseCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final EpisodePurchasePopupWindow popupWindow;

    public EpisodePurchaseCheckListener(EpisodePurchasePopupWindow episodePurchasePopupWindow) {
        this.popupWindow = episodePurchasePopupWindow;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i10 = EpisodePurchasePopupWindow.initialFlag;
        // The callback is read from the popup on every change, so a callback set after
        // construction is still used. When none is set, the toggle is ignored.
        PurchasePopupWall.PurchaseCallback callback = popupWindow.getCallback();
        if (callback != null) {
            callback.onSelectionChanged(z);
        }
    }
}
