/*
 * Kotlin Function1 callback for HomeTabFragment keyed by kind: 0 forwards a Boolean to
 * onRefreshChanged, 1 receives an AdapterDataEntity and calls getDisplayList on the owner, and
 * other kinds act only when the owner has a list adapter, always returning Unit.INSTANCE.
 */
package app.home;

import com.alrera.kalostv.pojo.AdapterDataEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeEntityFunction implements Function1 {
    public final int kind;
    public final HomeTabFragment owner;

    public HomeEntityFunction(HomeTabFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                HomeTabFragment.onRefreshChanged(
                        this.owner, (Boolean) obj
                );
                return Unit.INSTANCE;
            case 1:
                AdapterDataEntity entity = (AdapterDataEntity) obj;
                HomeTabFragment.getDisplayList(this.owner);
                return Unit.INSTANCE;
            default:
                if (this.owner.getListAdapter() != null) {
                    ((Boolean) obj).getClass();
                }
                return Unit.INSTANCE;
        }
    }
}
