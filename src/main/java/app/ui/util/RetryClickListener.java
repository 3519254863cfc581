/*
 * A click listener that calls trigger() with no arguments on the held ActionTrigger; a null
 * trigger throws NullPointerException on click.
 */
package app.ui.util;

import android.view.View;

import command.ActionTrigger;

public final class RetryClickListener implements View.OnClickListener {
    public final ActionTrigger retryTarget;

    public RetryClickListener(ActionTrigger retryTarget) {
        this.retryTarget = retryTarget;
    }

    @Override
    public void onClick(View v) {
        retryTarget.trigger();
    }
}
