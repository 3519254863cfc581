/*
 * Click listener that forwards every click to the held ActionTrigger when it is non-null, whatever
 * the stored index is.
 */
package app.ui.util;

import android.view.View;

import command.ActionTrigger;

public final class IndexedClickListener implements View.OnClickListener {
    public final ActionTrigger target;
    public final int index;

    public IndexedClickListener(ActionTrigger target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if(index == 0) {
            if(target != null)
                target.trigger();

        } else {
            if(target != null)
                target.trigger();
        }
    }
}
