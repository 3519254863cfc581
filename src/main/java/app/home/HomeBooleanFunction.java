/*
 * Implements a Kotlin Function1 callback for HomeTabFragment that dispatches on kind: 0 passes a
 * Boolean to onExpiredChanged, 1 takes a Void argument and reloads the list, and any other kind
 * forwards a LoadMoreStatus to onLoadMoreStatus.
 */
package app.home;

import app.loadmore.LoadMoreStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeBooleanFunction implements Function1 {
    public final int kind;
    public final HomeTabFragment owner;

    public HomeBooleanFunction(HomeTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                HomeTabFragment.onExpiredChanged(this.owner, (Boolean) obj);
                // Each branch returns Unit.INSTANCE, which a Unit-returning Kotlin function must
                // give back.
                return Unit.INSTANCE;
            case 1:
                Void value = (Void) obj;
                HomeTabFragment.reloadList(this.owner);
                return Unit.INSTANCE;
            default:
                HomeTabFragment.onLoadMoreStatus(this.owner, (LoadMoreStatus) obj);
                return Unit.INSTANCE;
        }
    }
}
