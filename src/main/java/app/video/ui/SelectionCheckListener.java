package app.video.ui;

import android.widget.CompoundButton;

import app.video.player.ItemView;

/**
 * Copies the checked state onto the item view, passing true as the second argument on every
 * change.
 */
public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ItemView target;

    public SelectionCheckListener(ItemView itemView) {
        this.target = itemView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.target.setSelected(z, true);
    }
}
