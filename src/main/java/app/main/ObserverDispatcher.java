/*
 * Routes a LiveData value to one of two targets chosen by caseIndex. Case 0 forwards the new tab
 * index to MainContainerFragment.onTabIndexChanged. Any other case reads the value as the
 * remaining splash ad time. The target is held as Object and cast per case, so each caseIndex must
 * be paired with the matching target type.
 */
package app.main;

import app.util2.SubscriptionCache;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashActivity;

public final class ObserverDispatcher implements Observer {
    public final Object target;
    public final int caseIndex;

    public ObserverDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {

        switch (this.caseIndex) {


            case 0:
                MainContainerFragment fragment = (MainContainerFragment) target;
                MainContainerFragment.onTabIndexChanged(fragment, (Integer) o);
                return;
            default:
                int time = (Integer) o;
                // Zero or a negative time skips the splash ad and logs the skip, while a positive
                // time does nothing.
                if (time <= 0) {
                    SplashActivity splashActivity = (SplashActivity) target;
                    splashActivity.skipAd(null);
                    SubscriptionCache.logDebug("SplashActivity", "SplashActivity adtime skip");
                }
                return;

        }
    }
}
