package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A discover card (container, cover image, title) with its DiscoverBean; DiscoverItemBindingImpl
 * binds it.
 */
public abstract class DiscoverItemCardBinding extends ViewDataBinding {
    @NonNull
    public final TouchMaskConstraintLayout container;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView title;

    @Nullable
    public DiscoverBean bean;

    public DiscoverItemCardBinding(DataBindingComponent bindingComponent, View root, TouchMaskConstraintLayout container,
            ShapeableImageView image, TextView title) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.image = image;
        this.title = title;
    }

    public abstract void setBean(@Nullable DiscoverBean bean);
}
