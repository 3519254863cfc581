/*
 * Supplies the five main-screen page fragments to a ViewPager2 and creates a new fragment for each
 * requested position. The page order depends on a direction flag: a non-null
 * FeatureFlags.loginEvent wins, and otherwise SubscriptionCache.INSTANCE.isRtl() decides.
 * MainTabConfigurator applies the same rule, and its tab order must match this one so that each
 * tab label sits over its page.
 */
package app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ad.strategy.FeatureFlags;
import app.home.HomeFragment;
import app.util2.SubscriptionCache;
import app.ui.library.LibraryFragment;
import app.video.player.ForYouFragment;
import mine.MineFragment;

import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {

        Boolean override = FeatureFlags.loginEvent;
        boolean rtl = override != null ? override : SubscriptionCache.INSTANCE.isRtl();

        // RTL order is home, library, for-you, welfare and mine, with mine also returned for any
        // position above 3.
        if (rtl) {
            if (position == 0) {
                return new HomeFragment();
            } else if (position == 1) {
                return new LibraryFragment();
            } else if (position == 2) {
                return new ForYouFragment();
            } else if (position == 3) {
                return new WelfareCenterFragment();
            } else {
                return new MineFragment();
            }
        } else {
            // Non-RTL order is home, for-you, welfare, library and mine, with for-you at position
            // 1 and also returned for any unmatched position.
            if (position == 0) return new HomeFragment();
            if (position == 2) return new WelfareCenterFragment();
            if (position == 3) return new LibraryFragment();
            if (position == 4) return new MineFragment();
            return new ForYouFragment();
        }
    }

    @Override
    public final int getItemCount() {
        // The count is fixed, and both orderings here and in MainTabConfigurator cover positions 0
        // to 4.
        return 5;
    }
}
