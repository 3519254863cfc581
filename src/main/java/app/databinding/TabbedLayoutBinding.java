/*
 * Holds the views of a tabbed screen: a toolbar, a TabLayout over a ViewPager2, and a bottom bar
 * with select-all and delete controls. It also has six public variable slots for handlers,
 * listeners, a pager adapter and an account view model. Subclasses supply the views through the
 * constructor, and the variable fields have no setters here, so they are assigned directly.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TabbedLayoutBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;

    @androidx.annotation.NonNull
    public final android.view.View divider;

    @androidx.annotation.NonNull
    public final android.widget.ImageView backIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView searchIcon;

    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox selectAllCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView deleteText;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectAllText;

    /**
     * These variable fields start null and are not final, so they can be replaced at any time.
     */
    public app.ui.library.LibraryEditHandler tabItem;

    public ui.callback.ResultListener resultListener;

    public app.ui.library.LibraryFragment.LibraryClickProxy tabSelectedListener;

    public app.ui.library.LibraryFragment.LibraryPagerAdapter tabListener;

    public com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabLayoutListener;

    public account.viewmodel.AccountViewModel tabViewModel;

    /**
     * Views arrive in an order different from the field declarations; a subclass must match this
     * parameter order, or same-typed views such as deleteText and selectAllText would be swapped
     * silently.
     */
    public TabbedLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root
        , android.view.View divider
        , android.widget.CheckBox selectAllCheckBox
        , androidx.constraintlayout.widget.ConstraintLayout bottomBar
        , android.widget.TextView deleteText
        , android.widget.TextView selectAllText
        , androidx.constraintlayout.widget.ConstraintLayout toolbarLayout
        , android.widget.ImageView backIcon
        , android.widget.ImageView searchIcon
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.Button confirmButton
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // Two local field slots are reserved for observables this binding tracks.
        super(_bindingComponent, _root, 2);
        this.divider = divider;
        this.selectAllCheckBox = selectAllCheckBox;
        this.bottomBar = bottomBar;
        this.deleteText = deleteText;
        this.selectAllText = selectAllText;
        this.toolbarLayout = toolbarLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.confirmButton = confirmButton;
        this.viewPager = viewPager;
    }
}
