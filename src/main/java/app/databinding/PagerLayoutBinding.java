/*
 * Abstract view holder for a titled pager layout. It keeps two constraint layouts, a title text
 * and a ViewPager2 as final fields set once in the constructor, plus one mutable pageModel
 * reference.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.video.player.ForYouFragment;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    public PagerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
            ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView titleText,
            ViewPager2 viewPager) {
        // Passes 0 observable local fields, so this binding tracks nothing for change.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public ForYouFragment.ClickProxy pageModel;
}
