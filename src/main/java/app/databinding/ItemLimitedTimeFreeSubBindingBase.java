/*
 * An abstract binding for a limited-time-free item with an image, title, subtitle and container.
 * Subclasses bind its DiscoverBean through setBean.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemLimitedTimeFreeSubBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitle;

  public DiscoverBean bean;

  /**
   * The subtitle comes before the container here, and the binding component comes last, so callers
   * have to follow this order rather than the order of the fields.
   */
  public ItemLimitedTimeFreeSubBindingBase(View _root, ImageView image, TextView title, TextView subtitle,
      ConstraintLayout container, DataBindingComponent _bindingComponent) {
    // 0 observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }

  public abstract void setBean(@Nullable DiscoverBean bean);
}
