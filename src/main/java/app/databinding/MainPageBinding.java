/*
 * Declares an abstract binding for the home page layout. It holds sixteen views and one nested
 * TitleTextBinding for the header, plus two variables: a HomeFragment.SearchEntry callback and a
 * HomeTabViewModel. A subclass passes the views to the constructor in its fixed order and supplies
 * the binding logic; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.alrera.kalostv.widget.AutoHintLayout;

import app.home.DiscoverViewModel2;
import app.home.HomeFragment;

public abstract class MainPageBinding extends ViewDataBinding {

    public HomeFragment.SearchEntry callback;

    public app.home.HomeTabViewModel viewModel;

    @NonNull
    public final AutoHintLayout hintLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView coverImage;

    /**
     * This is a nested binding object rather than a view, so the header's own views and bindings
     * are reached through it.
     */
    @NonNull
    public final TitleTextBinding headerView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageFilterView leftIcon;

    @NonNull
    public final ImageFilterView rightIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final View divider;

    @NonNull
    public final View shadowView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Arguments are matched by position only. Views of the same type, such as leftIcon and
     * rightIcon or the three ConstraintLayouts, can be swapped without a compile error and would
     * then bind the wrong view.
     */
    public MainPageBinding(DataBindingComponent _bindingComponent, View _root,
                           AutoHintLayout hintLayout, ConstraintLayout contentLayout, TextView titleView,
                           FrameLayout containerLayout, ImageView coverImage, TitleTextBinding headerView,
                           ConstraintLayout bottomLayout, ImageFilterView leftIcon, ImageFilterView rightIcon,
                           TabLayout tabLayout, EditText searchInput, View divider, View shadowView,
                           ViewPager2 viewPager, TextView hintText, ConstraintLayout footerLayout,
                           LottieAnimationView animationView) {
        // The 2 sets aside two local observable field slots for this binding.
        super(_bindingComponent, _root, 2);
        this.hintLayout = hintLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.coverImage = coverImage;
        this.headerView = headerView;
        this.bottomLayout = bottomLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.divider = divider;
        this.shadowView = shadowView;
        this.viewPager = viewPager;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.animationView = animationView;
    }

}
