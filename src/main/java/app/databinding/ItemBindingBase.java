package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A discover card's cover and title with its DiscoverBean (37); ItemLimitedTimeOffBinding binds them.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final TextView title;

    @Nullable
    public DiscoverBean discoverBean;

    public ItemBindingBase(DataBindingComponent bindingComponent, View root, ShapeableImageView cover, TextView title) {
        super(bindingComponent, root, 0);
        this.cover = cover;
        this.title = title;
    }

    public abstract void setDiscoverBean(@Nullable DiscoverBean discoverBean);
}
