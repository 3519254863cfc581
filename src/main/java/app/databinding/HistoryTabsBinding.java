/*
 * Abstract data-binding holder for a layout that combines a history entry card with a tab strip
 * and a ViewPager2. The card has a cover, badge, icon, title, subtitle, date, count, info area and
 * a progress bar. Besides the view references, it exposes five plain variables that a subclass
 * binds into the views: a VideoHistoryBean, a fragment handler, a pager adapter, a view model and
 * a tab configuration strategy. The constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.widget.ContinueProgressBar;

import app.main.MainPagerAdapter;
import app.main.MainViewModel;

public abstract class HistoryTabsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ContinueProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ViewPager2 viewPager;
    public VideoHistoryBean history;
    public MainContainerFragment.FragmentHandler fragmentHandler;
    public MainPagerAdapter clickHandler;
    public MainViewModel historyHandler;
    /**
     * Typed as TabLayoutMediator's per-tab callback, the hook that TabLayoutMediator calls to set
     * up each tab when a tab strip is linked to a pager.
     */
    public com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy tabListener;

    /// Constructors

    public HistoryTabsBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ImageView iconView, ImageView coverView, ImageView badgeView, TextView subtitleView, ContinueProgressBar progressBar, TabLayout tabLayout, TextView dateView, TextView countView, ConstraintLayout infoLayout, ViewPager2 viewPager) {
        // Three observable-field slots are reserved for change tracking; the variable fields above
        // are ordinary references with no change notification of their own.
        super(bindingComponent, root, 3);
        this.titleView = titleView;
        this.iconView = iconView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.dateView = dateView;
        this.countView = countView;
        this.infoLayout = infoLayout;
        this.viewPager = viewPager;
    }
}
