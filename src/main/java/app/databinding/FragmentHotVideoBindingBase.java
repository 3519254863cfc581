/*
 * Abstract data-binding base for a layout with an included header binding, a tab strip, a pager
 * and a divider view; a concrete subclass finds these views and passes them in, and the
 * constructor stores each one as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHotVideoBindingBase extends ViewDataBinding {
    @NonNull
    public final ProfileHeaderBinding headerInclude;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View divider;

    public FragmentHotVideoBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view,
            ProfileHeaderBinding headerInclude, TabLayout tabLayout, ViewPager2 viewPager, View divider) {
        super(bindingComponent, view, 0x1);
        this.headerInclude = headerInclude;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.divider = divider;
    }
}
