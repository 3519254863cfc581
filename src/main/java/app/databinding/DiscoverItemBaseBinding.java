/*
 * Holds the views of a discover list item for data binding. Eleven child views are passed in
 * through the constructor, and three more are found by id under the root view. Subclasses
 * implement setDiscoverBean to push a DiscoverBean into these views. The public discoverBean field
 * holds the item's data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverItemBaseBinding extends ViewDataBinding {
    public final android.view.View actionView;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView titleText;
    public DiscoverItemBaseBinding(DataBindingComponent bindingComponent, View root
            , android.widget.FrameLayout contentLayout
            , android.widget.FrameLayout containerLayout
            , android.widget.ImageView coverImage
            , android.view.View divider
            , android.widget.TextView nameText
            , android.widget.TextView subtitleText
            , android.widget.TextView countText
            , android.widget.TextView priceText
            , android.widget.TextView tagText
            , android.widget.TextView extraText
            , android.widget.TextView badgeText
        ) {
        // The third argument is the number of observable fields this binding may track, here one.
        super(bindingComponent, root, 1);
        this.actionView = root.findViewById(com.alrera.kalostv.R.id.actionView);
        this.frameLayout = root.findViewById(com.alrera.kalostv.R.id.frameLayout);
        this.titleText = root.findViewById(com.alrera.kalostv.R.id.titleText);
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.coverImage = coverImage;
        this.divider = divider;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.extraText = extraText;
        this.badgeText = badgeText;
    }
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final android.widget.TextView badgeText;

    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.FrameLayout containerLayout;

    /**
     * Abstract so each concrete binding decides how the bean is written into the views; the
     * annotation allows a null bean.
     */
    public abstract void setDiscoverBean(@Nullable DiscoverBean DiscoverBean);
    public DiscoverBean discoverBean;
}
