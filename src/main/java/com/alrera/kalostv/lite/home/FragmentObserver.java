/*
 * Serves as a single LiveData observer for several fragment screens, holding one BaseFragment and
 * a which code fixed at construction. Each emitted value is passed to the handler for that screen:
 * codes 0 to 5 pick home, voucher, categories, hot list, history sub-list and lite history, and
 * any other code goes to the main container's go-to-top update.
 */
package com.alrera.kalostv.lite.home;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment;
import com.alrera.kalostv.ui.video.VideoHistorySubFragment;
import com.alrera.kalostv.ui.voucher.VoucherFragment;

import app.home.CategoriesFragment;

import app.video.ui.HotListFragment;

public final class FragmentObserver implements Observer {
    public final BaseFragment fragment;
    public final int which;

    public FragmentObserver(BaseFragment baseFragment, int i) {
        this.which = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The fragment must be the class named in the chosen case and the value must suit the
        // handler, otherwise a cast throws ClassCastException.
        switch (this.which) {
            case 0:
                LiteHomeFragment.onItemClicked((LiteHomeFragment) this.fragment, obj);
                return;
            case 1:
                VoucherFragment.setPage((VoucherFragment) this.fragment, (Integer) obj);
                return;
            case 2:
                ((CategoriesFragment) this.fragment).onItemClicked((CategoriesFragment) this.fragment, obj);
                return;
            case 3:
                HotListFragment.openVideoPlayer((HotListFragment) this.fragment, obj);
                return;
            case 4:
                VideoHistorySubFragment.onItemCheckClicked((VideoHistorySubFragment) this.fragment, obj);
                return;
            case 5:
                LiteVideoHistoryFragment.onItemClicked((LiteVideoHistoryFragment) this.fragment, obj);
                return;
            default:
                LiteMainContainerFragment.updateGoTop((LiteMainContainerFragment) this.fragment, (Boolean) obj);
                return;
        }
    }
}
