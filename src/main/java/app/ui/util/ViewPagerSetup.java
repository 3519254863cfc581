/*
 * Wires a ViewPager2 to a FragmentStateAdapter, turns swiping on or off, and links a TabLayout
 * only when both a tab layout and a configuration strategy are given.
 */
package app.ui.util;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ViewPagerSetup {
    public static void setupViewPager(ViewPager2 viewPager,
                                      FragmentStateAdapter adapter,
                                      boolean userInputEnabled,
                                      TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy,
                                      TabLayout tabLayout,
                                      boolean autoRefresh) {

        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(userInputEnabled);

        // A limit of 1 keeps the page on each side of the visible one created and laid out.
        viewPager.setOffscreenPageLimit(1);

        // Set up mediator to stick the TabLayout and the ViewPager together.
        if (tabConfigurationStrategy != null && tabLayout != null) {
            // With autoRefresh true, the mediator rebuilds the tabs whenever the adapter's data
            // changes; attach throws IllegalStateException if the pager has no adapter, so a null
            // adapter combined with tabs fails here.
            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, tabConfigurationStrategy);
            mediator.attach();
        }
    }
}
