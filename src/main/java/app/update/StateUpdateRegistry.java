/*
 * Serves one of two roles, chosen by constructor. The no-argument form keeps a queue of layout
 * items that drainPendingStates empties into a caller's list. The two-argument form is a Provider
 * that builds an UpdateManagerImpl from a stored context holder and a DirectorySizer provider.
 * Each method casts the fields to its own role's types, so it works only on an instance made by
 * the matching constructor.
 */
package app.update;

import android.content.Context;

import layout.DimenConverter;
import layout.LayoutItem;
import layout.LayoutParent;

import java.util.ArrayList;
import java.util.LinkedList;

// Holds either a queue of pending items or the providers used to build an UpdateManagerImpl,
// depending on which constructor was used.
public final class StateUpdateRegistry implements core.Provider {
    public final Object componentHolder;
    public final Object stateProvider;

    public StateUpdateRegistry() {
        LinkedList componentList = new LinkedList();
        this.componentHolder = componentList;
        LinkedList stateList = new LinkedList();
        this.stateProvider = stateList;
    }

    /**
     * Holding the queue's lock, calls dimenConverter.addRelated with the parent, each item and the
     * list, appends the item, then clears the queue. It returns how many items the queue held:
     * with three queued items the result is 3 and the queue ends empty.
     */
    public int drainPendingStates(ArrayList arrayList, LayoutParent parent, DimenConverter dimenConverter) {
        int size;
        synchronized (((LinkedList) this.componentHolder)) {
            size = ((LinkedList) this.componentHolder).size();
            for (LayoutItem item : (LinkedList<LayoutItem>) this.componentHolder) {
                dimenConverter.addRelated(parent, item, arrayList);
                arrayList.add(item);
            }
            ((LinkedList) this.componentHolder).clear();
        }
        return size;
    }

    @Override
    public Object get() {
        // The context is reached through the predicate's contextHolder field, which must be a
        // ContextHolder.
        Context context = ((ContextHolder) ((common.SplashTimerPredicate) this.componentHolder).contextHolder).context;
        // Every call asks the stored provider for a DirectorySizer and constructs a fresh
        // UpdateManagerImpl, so repeated calls do not share one instance.
        return new UpdateManagerImpl(context, (DirectorySizer) ((core.Provider) this.stateProvider).get());
    }

    public StateUpdateRegistry(common.SplashTimerPredicate splashTimerPredicate, core.Provider provider) {
        this.componentHolder = splashTimerPredicate;
        this.stateProvider = provider;
    }
}
