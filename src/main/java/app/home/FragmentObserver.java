/*
 * Adapts a LiveData Observer to one of two fragment handlers chosen by kind: kind 0 forwards the
 * raw value to HomeTabFragment.refreshFreeTime, and any other kind casts it to Boolean and passes
 * it to MainContainerFragment.onVipChanged.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.ui.mains.MainContainerFragment;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HomeTabFragment.refreshFreeTime((HomeTabFragment) this.fragment, obj);
                return;
            default:
                // The stored fragment must really be a MainContainerFragment for these kinds, or
                // the cast throws ClassCastException.
                MainContainerFragment.onVipChanged((MainContainerFragment) this.fragment, (Boolean) obj);
                return;
        }
    }
}
