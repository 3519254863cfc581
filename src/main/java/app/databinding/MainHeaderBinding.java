/*
 * Abstract binding base for the main header, holding eight views: title, icon, scrolling number,
 * avatar, badge, root layout, toolbar and subtitle. It also holds seven binding variables. Only
 * title, price, tint colour and background drawable have abstract setters that a subclass
 * implements. Status, showBadge and the ActionTrigger listener are plain public fields, so writing
 * them directly does not run any setter.
 */
package app.databinding;

import command.ActionTrigger;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class MainHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    /**
     * A custom view for numbers, presumably the one that displays the price variable.
     */
    @NonNull
    public final MultiScrollNumberTextView scrollNumberView;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleView;

    public String title;

    /**
     * Boxed Integer, so it can be null when no price has been set, unlike a primitive int.
     */
    public Integer price;

    public Integer status;

    public Integer tintColor;

    public Drawable backgroundDrawable;

    /**
     * A primitive boolean, so it starts as false, unlike the nullable Integer fields above.
     */
    public boolean showBadge;

    /**
     * Has no abstract setter here, so any click wiring depends on what a subclass does with this
     * field.
     */
    public ActionTrigger listener;

    public MainHeaderBinding(
            DataBindingComponent component,
            View rootView,
            TextView titleView,
            ImageView iconView,
            MultiScrollNumberTextView scrollNumberView,
            AppCompatImageView avatarView,
            ImageView badgeView,
            ConstraintLayout rootLayout,
            Toolbar toolbar,
            TextView subtitleView) {
        super(component, rootView, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.scrollNumberView = scrollNumberView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setPrice(@Nullable Integer price);

    public abstract void setTintColor(@Nullable Integer tintColor);

    /**
     * Nullable, so an implementation must handle a header with no background drawable.
     */
    public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);
}
