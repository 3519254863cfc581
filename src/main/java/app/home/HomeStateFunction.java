/*
 * Kotlin Function1 callback for HomeFragment chosen by kind. Kind 0 receives a Boolean and, when
 * it is true and the fragment reports a single default tab, launches a coroutine that emits a
 * placeholder HomeTab with id -1. Any other kind receives a list and opens the recommendation only
 * when the fragment is at least RESUMED.
 */
package app.home;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.CoroutineLauncher;

import com.alrera.kalostv.pojo.HomeTab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeStateFunction implements Function1 {
    public final int kind;
    public final HomeFragment owner;

    public HomeStateFunction(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        HomeFragment homeFragment = this.owner;
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                int index = HomeFragment.DEFAULT_INDEX;
                if (bool.booleanValue() && homeFragment.isSingleDefaultTab()) {
                    HomeTab homeTab = new HomeTab();
                    homeTab.setId(-1);
                    // Running in the fragment's lifecycle scope means the coroutine is cancelled
                    // when that lifecycle is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment),
                            null, null,
                            new HomeFragment.TabEmitCoroutine(homeFragment, homeTab, null),
                            3);
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                int index = HomeFragment.DEFAULT_INDEX;
                // The RESUMED check keeps the recommendation from opening while the fragment is
                // merely created, started or in the background.
                if (homeFragment.getLifecycle().getCurrentState().isAtLeast(
                        Lifecycle.State.RESUMED)) {
                    homeFragment.openRecommendIfNeeded();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
