/*
 * Declares an abstract data-binding base for a screen built around a ViewPager2, with a header,
 * bottom bar, banner, promo, VIP and action sections, and their text and image views. It holds
 * fourteen non-null view references and no binding logic of its own. A subclass locates the views
 * and passes them to the single constructor, which tells ViewDataBinding that there are no
 * observable fields to track.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ConstraintLayout promoLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout vipLayout;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments follow this parameter order, not the field order; six are ConstraintLayouts and
     * four are TextViews, so a subclass that swaps two of the same type still compiles but wires
     * the wrong view.
     */
    public ViewPagerBinding(DataBindingComponent _bindingComponent, View _root,
                               FrameLayout contentFrame, ConstraintLayout headerLayout, AppCompatImageView backIcon,
                               ConstraintLayout bottomBar, ConstraintLayout bannerLayout,
                               ConstraintLayout promoLayout, ImageView avatarImage, ConstraintLayout vipLayout,
                               ConstraintLayout actionLayout, TextView titleText, TextView subtitleText,
                               TextView priceText, TextView countText, ViewPager2 viewPager) {
        // The 0 is the count of observable fields this binding registers.
        super(_bindingComponent, _root, 0);
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.bannerLayout = bannerLayout;
        this.promoLayout = promoLayout;
        this.avatarImage = avatarImage;
        this.vipLayout = vipLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.viewPager = viewPager;
    }
}
