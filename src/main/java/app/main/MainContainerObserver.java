/*
 * Reacts to LiveData emissions for a MainContainerFragment, with caseIndex fixing the behaviour at
 * construction. Case 0 ignores the emitted value and navigates to the video purchase history
 * screen. Any other case reads the value as a Boolean and, when it is true, sets AppConfig.isVip
 * and selects the welfare tab.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.history.VideoPurchaseHistoryFragment;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

import analytics2.AppConfig;

import java.util.HashMap;

public final class MainContainerObserver implements Observer {
    public final int caseIndex;
    public final MainContainerFragment fragment;

    public MainContainerObserver(MainContainerFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        MainContainerFragment fragment = this.fragment;

        switch (caseIndex) {
            case 0:
                Void unused = (Void) o;
                fragment.navigateSafely(R.id.action_discover2videoHistory
                        , MainTabs.navigationArg(fragment.videoHistoryArg), VideoPurchaseHistoryFragment.class, new HashMap<>());

                break;
            default:
                Boolean isShow = (Boolean) o;

                // Auto-unboxing a null Boolean throws NullPointerException, so the observed source
                // must emit non-null values for this case.
                if (isShow) {
                    AppConfig.isVip = true;
                    int welfareIndex = MainTabs.tabIndexOf(WelfareCenterFragment.class);
                    fragment.selectTab(welfareIndex);
                }

                break;
        }
    }
}
