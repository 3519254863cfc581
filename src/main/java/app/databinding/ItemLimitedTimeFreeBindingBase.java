/*
 * Abstract binding base for an item that shows a ShapeableImageView cover and a title for one
 * DiscoverBean. The bound bean sits in a public field that a subclass's setDiscover fills, and no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemLimitedTimeFreeBindingBase extends ViewDataBinding {
   public final @NonNull ShapeableImageView coverImage;
   public DiscoverBean discover;
   public final @NonNull TextView titleView;

   public ItemLimitedTimeFreeBindingBase(DataBindingComponent bindingComponent, View root, ShapeableImageView coverImage, TextView titleView) {
      super(bindingComponent, root, 0);
      this.coverImage = coverImage;
      this.titleView = titleView;
   }

   /**
    * Implementations must accept null, as the annotation allows.
    */
   public abstract void setDiscover(@Nullable DiscoverBean discover);
}
