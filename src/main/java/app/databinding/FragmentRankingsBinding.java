/*
 * Abstract data-binding holder for a rankings screen layout. It holds an icon, a tab strip, a
 * ViewPager2 pager and a nested header binding, plus a RankViewModel variable; the constructor
 * only stores views and leaves binding to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.video.ui.RankViewModel;

public abstract class FragmentRankingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * The header is an included layout, so its views are reached through this nested binding
     * object rather than directly.
     */
    @NonNull
    public final TitleTextBinding headerView;
    public RankViewModel listener;

    /// Constructors

    public FragmentRankingsBinding(DataBindingComponent bindingComponent, View root, TitleTextBinding headerView, ImageView iconView, TabLayout tabLayout, ViewPager2 viewPager) {
        // Reserves two observable-field slots in ViewDataBinding for change tracking.
        super(bindingComponent, root, 2);
        this.headerView = headerView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
