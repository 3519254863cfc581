/*
 * LiveData observer bound to a WelfareCenterFragment. Depending on the case number fixed at
 * construction, it reacts to gear loading, login state, task-count changes, reload requests or a
 * bonus amount. The value's expected type differs by case, so the case must match the LiveData it
 * observes.
 */
package welfare;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class WelfareStateObserver implements Observer {

    public final int caseId;
    public final WelfareCenterFragment fragment;

    public WelfareStateObserver(WelfareCenterFragment welfareCenterFragment, int i) {
        this.caseId = i;
        this.fragment = welfareCenterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                WelfareCenterFragment welfareCenterFragment = this.fragment;
                Void voidR = (Void) obj;
                // Case 0 observes a Void stream and only signals that subscribe gears have loaded.
                WelfareCenterFragment.onSubscribeGearLoaded(welfareCenterFragment);
                return;
            case 1:
                WelfareCenterFragment welfareCenterFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                WelfareCenterFragment welfareCenterFragment3 = welfareCenterFragment2;
                welfareCenterFragment3.getClass();
                // Null and false both mark the user as logged out. refreshUi then redraws from the
                // stored flag.
                welfareCenterFragment2.userLoggedIn = Boolean.TRUE.equals(bool);
                welfareCenterFragment3.refreshUi();
                return;
            case 2:
                WelfareCenterFragment welfareCenterFragment4 = this.fragment;
                Integer num = (Integer) obj;
                // Case 2 drops the Integer count and only tells the fragment that the count
                // changed.
                WelfareCenterFragment.onTaskCountChanged(welfareCenterFragment4);
                return;
            case 3:
                WelfareCenterFragment welfareCenterFragment5 = this.fragment;
                Void voidR2 = (Void) obj;
                // Case 3 reloads the list on every emission, since its Void value carries nothing.
                WelfareCenterFragment.reloadWelfareList(welfareCenterFragment5);
                return;
            default:
                // Any case number other than 0 to 3 passes an Integer bonus to onBonusReceived.
                WelfareCenterFragment.onBonusReceived(this.fragment, (Integer) obj);
                return;
        }
    }
}
