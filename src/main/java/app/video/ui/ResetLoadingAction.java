/*
 * RxJava action that sets the rank view model's loading event to false when run, but only if
 * clearFlag was true at construction.
 */
package app.video.ui;

import io.reactivex.rxjava3.functions.Action;

public final class ResetLoadingAction implements Action {

    public final boolean clearFlag;
    public final RankViewModel owner;

    public ResetLoadingAction(boolean z, RankViewModel rankViewModel) {
        this.clearFlag = z;
        this.owner = rankViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        if (clearFlag) {
            owner.getLoadingEvent().setValue(Boolean.FALSE);
        }
    }
}
