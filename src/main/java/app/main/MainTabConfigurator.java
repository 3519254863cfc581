/*
 * Builds the custom view for each tab of the main TabLayout when TabLayoutMediator configures it.
 * onConfigureTab reads the current direction flag and picks an icon selector and a label string
 * for the position. It then hands them to createTabView, which inflates an icon-and-text layout.
 * The two orderings mirror MainPagerAdapter's page order, so changing one without the other would
 * put labels over the wrong pages.
 */
package app.main;

import app.databinding.ImageTextBinding;
import ad.strategy.FeatureFlags;
import app.util2.SubscriptionCache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrera.kalostv.R;

import org.jetbrains.annotations.NotNull;

public final class MainTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Inflates item_tab_item through data binding with no parent and attachToParent false, so the
     * returned root view is free to become the tab's custom view. It then sets the icon resource
     * and the label string resource on the bound views.
     */
    public final View createTabView(Context context, int iconRes, int textRes, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageTextBinding binding = (ImageTextBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_tab_item,
                null, false);
        binding.iconImage.setImageResource(iconRes);
        binding.labelText.setText(textRes);
        // Clipping is turned off on the root below so that child views can draw past its bounds
        // and padding. The cast assumes the layout's root is a ViewGroup.
        View tabView = binding.getRoot();

        ((ViewGroup) tabView).setClipChildren(false);
        ((ViewGroup) tabView).setClipToPadding(false);

        return tabView;
    }

    @Override
    public final void onConfigureTab(@NonNull @NotNull TabLayout.Tab tab, int position) {
        // A non-null FeatureFlags.loginEvent overrides the locale direction; null falls back to
        // SubscriptionCache.INSTANCE.isRtl(). MainPagerAdapter uses the same rule.
        Boolean override = FeatureFlags.loginEvent;
        boolean rtl = override != null ? override : SubscriptionCache.INSTANCE.isRtl();
        // RTL order is home, my list, for you, rewards and mine, and a position outside 0 to 4
        // gets no custom view.
        if (rtl) {
            if (position == 0) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_discover, R.string.discover_home_title, position));
            } else if (position == 1) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_library, R.string.my_list, position));
            } else if (position == 2) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_for_you, R.string.for_you, position));
            } else if (position == 3) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_wefare, R.string.rewards, position));
            } else if (position == 4) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_mine, R.string.mine_txt, position));
            }
        } else {
            // Non-RTL order is home, for you, rewards, my list and mine, matching
            // MainPagerAdapter's non-RTL pages.
            if (position == 0) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_discover, R.string.discover_home_title, position));
            } else if (position == 1) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_for_you, R.string.for_you, position));
            } else if (position == 2) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_wefare, R.string.rewards, position));
            } else if (position == 3) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_library, R.string.my_list, position));
            } else if (position == 4) {
                tab.setCustomView(createTabView(tab.view.getContext(), R.drawable.selector_tab_mine, R.string.mine_txt, position));
            }
        }

    }
}
