/*
 * Sends a checkbox's checked state to the player view model's auto-unlock setting. The second
 * argument is always true.
 */
package app.video.ui;

import android.widget.CompoundButton;

import app.video.player.PlayerViewModel;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PlayerViewModel target;

    public SelectionCheckListener(PlayerViewModel itemView) {
        this.target = itemView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.target.setAutoUnlock(z, true);
    }
}
