/*
 * Scroll listener that reports scroll changes of a view to a WelfareCenterFragment.
 */
package welfare;

import android.view.View;

import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;

public final class WelfareScrollListener implements View.OnScrollChangeListener {

    public final WelfareCenterFragment fragment;

    public WelfareScrollListener(WelfareCenterFragment welfareCenterFragment) {
        this.fragment = welfareCenterFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // Only the new vertical offset, scrollY, is forwarded. The horizontal and previous offsets
        // are ignored.
        WelfareCenterFragment.handleScroll(this.fragment, i2);
    }
}
