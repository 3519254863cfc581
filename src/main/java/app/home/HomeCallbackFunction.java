/*
 * Routes HomeTabFragment events into three actions chosen by kind: a page index goes to
 * handlePageChange, a second event queues a display-tracking task on TaskExecutor under the name
 * trackRvDisplay_home, and any other kind asks the parent HomeFragment to reload its tabs.
 */
package app.home;

import app.dispatch2.RunnableDispatcher;
import app.util2.TaskExecutor;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeCallbackFunction implements Function1 {
    public final int kind;
    public final HomeTabFragment owner;

    public HomeCallbackFunction(HomeTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        HomeTabFragment owner = this.owner;
        switch (this.kind) {
            case 0:
                HomeTabFragment.handlePageChange(owner, (Integer) obj);
                return Unit.INSTANCE;
            case 1: {
                Integer i = (Integer) obj;
                // The dispatcher built with code 21 carries the owner into the queued task.
                TaskExecutor.instance.addTask(
                        new RunnableDispatcher(owner, 21), "trackRvDisplay_home"
                );
                return Unit.INSTANCE;
            }
            default: {
                Void value = (Void) obj;
                Fragment parentFragment = owner.getParentFragment();
                // A parent that is missing or not a HomeFragment yields null, and the tab reload
                // is then skipped without error.
                HomeFragment homeFragment =
                        parentFragment instanceof HomeFragment ?
                        (HomeFragment) parentFragment :
                        null;
                if (homeFragment != null) {
                    homeFragment.loadTabs();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
