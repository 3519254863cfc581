/*
 * An abstract binding for a discover item made of a touch-mask container, a shaped image and a
 * title. It keeps the bean that subclasses bind through setBean.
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
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

public abstract class DiscoverItemBinding20 extends ViewDataBinding {
  @NonNull
  public final TouchMaskConstraintLayout container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  public DiscoverBean bean;

  public DiscoverItemBinding20(DataBindingComponent _bindingComponent, View _root,
      TouchMaskConstraintLayout container, ShapeableImageView image, TextView title) {
    // Passing 0 means the layout watches no observable fields, so only an explicit setBean can
    // change what is shown.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.image = image;
    this.title = title;
  }

  /**
   * Implementations take a null bean as well.
   */
  public abstract void setBean(@Nullable DiscoverBean bean);
}
