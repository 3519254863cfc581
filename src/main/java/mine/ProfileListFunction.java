/*
 * Wraps two MineFragment callbacks as a Kotlin function chosen by index. Index 0 ignores its
 * argument and asks the view model to refresh by posting TRUE to its refresh event. Any other
 * index passes a List to applyItems and returns its result.
 */
package mine;

import account.viewmodel.AccountViewModel;

import com.alrera.kalostv.base.SingleLiveEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileListFunction implements Function1 {
    // selects which callback this instance runs
    public final int index;
    public final MineFragment fragment;

    public ProfileListFunction(MineFragment mineFragment, int index) {
        this.index = index;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                AccountViewModel viewModel = this.fragment.viewModel;
                // If the view model or its event is null, no refresh is signaled, but Unit is
                // still returned.
                if (viewModel != null) {
                    SingleLiveEvent<Boolean> event = viewModel.refreshEvent;
                    if (event != null) {
                        event.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                return MineFragment.applyItems(this.fragment, (List) obj);
        }
    }
}
