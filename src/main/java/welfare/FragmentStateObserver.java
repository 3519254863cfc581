/*
 * LiveData observer that sends each emission to a WelfareCenterFragment or MainContainerFragment
 * handler, with the route fixed by the case number given at construction. The fragment is stored
 * as a BaseFragment and cast in each case. The case number must therefore match the fragment's
 * real class, or the cast throws ClassCastException when the first value arrives.
 */
package welfare;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.pojo.OpenAdStatusBean;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class FragmentStateObserver implements Observer {

    public final int caseId;
    public final BaseFragment fragment;

    public FragmentStateObserver(BaseFragment baseFragment, int i) {
        this.caseId = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                WelfareCenterFragment welfareCenterFragment = (WelfareCenterFragment) baseFragment;
                Boolean bool = (Boolean) obj;
                WelfareCenterFragment welfareCenterFragment2 = welfareCenterFragment;
                welfareCenterFragment2.getClass();
                // Boolean.TRUE.equals treats null the same as false, so a null emission hides the
                // panel. refreshUi then redraws from the new flag.
                welfareCenterFragment.panelVisible = Boolean.TRUE.equals(bool);
                welfareCenterFragment2.refreshUi();
                return;
            case 1:
                WelfareCenterFragment welfareCenterFragment3 = (WelfareCenterFragment) baseFragment;
                Boolean bool2 = (Boolean) obj;
                // Case 1 ignores the Boolean value and reloads the list on every emission, false
                // included.
                WelfareCenterFragment.reloadWelfareList(welfareCenterFragment3);
                return;
            case 2:
                // Case 2 passes the Integer through unchanged. WelfareTaskDoneObserver's default
                // case uses the same handler.
                WelfareCenterFragment.onWebTaskStatus((WelfareCenterFragment) baseFragment, (Integer) obj);
                return;
            case 3:
                WelfareCenterFragment welfareCenterFragment4 = (WelfareCenterFragment) baseFragment;
                Void voidR = (Void) obj;
                // Case 3 observes a Void stream, so only the fact that a value arrived matters.
                WelfareCenterFragment.handleDismiss(welfareCenterFragment4);
                return;
            default:
                // Any case number other than 0 to 3 lands here and requires the fragment to be a
                // MainContainerFragment.
                MainContainerFragment.handleOpenAdStatus((MainContainerFragment) baseFragment, (OpenAdStatusBean) obj);
                return;
        }
    }
}
