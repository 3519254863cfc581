/*
 * LiveData observer that hands each emission to one of three static WelfareCenterFragment
 * handlers, chosen by the case number set at construction.
 */
package welfare;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import java.util.List;

public final class WelfareListObserver implements Observer {

    public final int caseId;
    public final WelfareCenterFragment fragment;

    public WelfareListObserver(WelfareCenterFragment welfareCenterFragment, int i) {
        this.caseId = i;
        this.fragment = welfareCenterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Case 0 ignores its Void value and only signals a refresh. Case 1 passes the new List.
        // Any other case casts the value to a String message.
        switch (this.caseId) {
            case 0:
                WelfareCenterFragment welfareCenterFragment = this.fragment;
                Void voidR = (Void) obj;
                WelfareCenterFragment.onDataRefreshed(welfareCenterFragment);
                return;
            case 1:
                WelfareCenterFragment.updateWelfareList(this.fragment, (List) obj);
                return;
            default:
                WelfareCenterFragment.showMessage(this.fragment, (String) obj);
                return;
        }
    }
}
