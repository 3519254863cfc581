/*
 * Acts as a one-argument Kotlin function bound to a LiteHomeFragment, with which picking the
 * action: 0 asks the parent HomeFragment to refresh, any other value passes the Boolean argument
 * to the scroll-to-top handler.
 */
package com.alrera.kalostv.lite.home;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {
    public final LiteHomeFragment fragment;
    public final int which;

    public FragmentCallback(LiteHomeFragment liteHomeFragment, int i) {
        this.which = i;
        this.fragment = liteHomeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LiteHomeFragment liteHomeFragment = this.fragment;
        switch (this.which) {
            case 0:
                int i = LiteHomeFragment.defaultTabIndex;
                // The refresh is skipped when the parent is missing or not a HomeFragment; Unit is
                // returned either way.
                Fragment parentFragment = liteHomeFragment.getParentFragment();
                HomeFragment homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
                if (homeFragment != null) {
                    homeFragment.onHostRefresh();
                }
                return Unit.INSTANCE;
            default:
                return LiteHomeFragment.onScrollToTopSignal(liteHomeFragment, (Boolean) obj);
        }
    }
}
