/*
 * Wraps three MineFragment callbacks as a Kotlin function chosen by index. Index 0 handles a
 * Boolean flag, 1 handles a user status bean, and any other index ignores its argument and
 * refreshes the view model.
 */
package mine;

import account.viewmodel.AccountViewModel;

import com.alrera.kalostv.pojo.UserStatusBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileStatusFunction implements Function1 {
    // selects which callback this instance runs
    public final int index;
    public final MineFragment fragment;

    public ProfileStatusFunction(MineFragment mineFragment, int index) {
        this.index = index;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return MineFragment.handleFlag(this.fragment, (Boolean) obj);
            case 1:
                return MineFragment.onUserStatusChanged(this.fragment, (UserStatusBean) obj);
            default: {
                AccountViewModel viewModel = this.fragment.viewModel;
                // A null view model skips the refresh, and Unit is returned either way.
                if (viewModel != null) {
                    viewModel.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
