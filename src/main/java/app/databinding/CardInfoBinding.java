/*
 * Holds a card's child views in final fields and declares four abstract setters, for the selected
 * flag, icon, title and subtitle, that a subclass must supply. The constructor passes zero
 * observable field slots to ViewDataBinding, so no field change here triggers a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {

    @NonNull
    public final View badgeView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView infoView;

    /**
     * These variable holders start null because the constructor never assigns them, so readers
     * must handle null until they are set.
     */
    public Boolean selected;
    public Drawable icon;
    public String title;
    public String subtitle;


    /**
     * The child views are passed in a different order from the field declarations, so callers must
     * match parameter positions, not field order.
     */
    public CardInfoBinding(@Nullable DataBindingComponent DataBindingComponent, View View,
                           View divider, ImageView coverImage, ConstraintLayout root, TextView nameView, View badgeView, TextView infoView) {
        super(DataBindingComponent, View, 0);
        this.divider = divider;
        this.coverImage = coverImage;
        this.root = root;
        this.nameView = nameView;
        this.badgeView = badgeView;
        this.infoView = infoView;
    }

    public abstract void setShowDivider(@Nullable Boolean selected);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
