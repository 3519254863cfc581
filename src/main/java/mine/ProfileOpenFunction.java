/*
 * Wraps two MineFragment callbacks as a Kotlin function chosen by index. Index 0 passes an Integer
 * badge value to onBadgeChanged. Any other index ignores its argument and opens ProfileActivity.
 */
package mine;

import android.content.Intent;

import com.alrera.kalostv.ui.profile.ProfileActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileOpenFunction implements Function1 {
    // selects which callback this instance runs
    public final int index;
    public final MineFragment fragment;

    public ProfileOpenFunction(MineFragment mineFragment, int index) {
        this.index = index;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MineFragment mineFragment = this.fragment;
        switch (this.index) {
            case 0:
                return MineFragment.onBadgeChanged(mineFragment, (Integer) obj);
            default:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch must only run while it is attached.
                mineFragment.startActivity(new Intent(mineFragment.requireContext(), ProfileActivity.class),
                        ProfileActivity.class, (Map) null);
                return Unit.INSTANCE;
        }
    }
}
