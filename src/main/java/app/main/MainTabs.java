package app.main;

import ad.strategy.FeatureFlags;
import app.home.HomeFragment;
import app.ui.library.LibraryFragment;
import app.util2.SubscriptionCache;
import app.video.player.ForYouFragment;
import mine.MineFragment;

import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

/**
 * The page classes of the five main tabs, in the order MainPagerAdapter creates them: a tab's
 * position is the index of its class here.
 */
public final class MainTabs {

    private MainTabs() {
    }

    /**
     * Same direction rule as MainPagerAdapter and MainTabConfigurator.
     */
    public static Class<?>[] tabClasses() {
        Boolean override = FeatureFlags.loginEvent;
        boolean rtl = override != null ? override : SubscriptionCache.INSTANCE.isRtl();
        if (rtl) {
            return new Class<?>[]{HomeFragment.class, LibraryFragment.class, ForYouFragment.class,
                    WelfareCenterFragment.class, MineFragment.class};
        }
        return new Class<?>[]{HomeFragment.class, ForYouFragment.class, WelfareCenterFragment.class,
                LibraryFragment.class, MineFragment.class};
    }

    /**
     * Returns -1 for a class that is no tab.
     */
    public static int indexOf(Class<?> pageClass) {
        Class<?>[] classes = tabClasses();
        for (int i = 0; i < classes.length; i++) {
            if (classes[i] == pageClass) {
                return i;
            }
        }
        return -1;
    }

    public static int tabIndexOf(Class<?> pageClass) {
        return indexOf(pageClass);
    }

    /**
     * The page class of a tab position, used as the origin page of a navigation.
     */
    public static Class<?> navigationArg(int position) {
        return tabClasses()[position];
    }
}
