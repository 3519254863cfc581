package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

/**
 * Base for discover card bindings. The five views are fixed at construction, and subclasses define
 * how setBean binds a DiscoverBean.
 */
public abstract class DiscoverCardBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TouchMaskConstraintLayout maskLayout;
    public DiscoverBean bean;

    /// Constructors

    public DiscoverCardBindingBase(DataBindingComponent bindingComponent, View root, TouchMaskConstraintLayout maskLayout, ShapeableImageView coverImage, ConstraintLayout containerLayout, TextView nameView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        // Callers pass views in parameter order, mask layout first, which differs from the field
        // order.
        this.maskLayout = maskLayout;
        this.coverImage = coverImage;
        this.containerLayout = containerLayout;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }

    /// Public Methods

    public abstract void setBean(@Nullable DiscoverBean bean);
}
