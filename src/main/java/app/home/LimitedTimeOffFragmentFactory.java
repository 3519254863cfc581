package app.home;

import com.alrera.kalostv.ui.discover.LimitedTimeOffSubFragment;

import kotlin.jvm.functions.Function0;

public final class LimitedTimeOffFragmentFactory implements Function0 {
    /**
     * Every call builds a new adapter. Nothing is cached between calls.
     */
    @Override
    public Object invoke() {
        int i = LimitedTimeOffSubFragment.NO_FLAG;
        return new LimitedTimeOffAdapter();
    }
}
