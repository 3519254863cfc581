/*
 * Click listener whose handler changes no state. Setting it on a view still makes that view
 * clickable.
 */
package app.video.ui;

import android.view.View;

import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = EpisodeRechargePopupWindow.defaultInt;
    }
}
