/*
 * Abstract data-binding base for a layout made of a ConstraintLayout root holding a TabLayout and
 * a ViewPager2. It declares no binding variables and only keeps the three view references that a
 * concrete subclass passes in after inflating the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class CarStackPageBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    public CarStackPageBindingBase(
            DataBindingComponent component,
            View rootView,
            ConstraintLayout root,
            TabLayout tabs,
            ViewPager2 pager) {
        // The zero tells ViewDataBinding that this layout observes no local fields, so no change
        // listeners are registered.
        super(component, rootView, 0);
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }
}
