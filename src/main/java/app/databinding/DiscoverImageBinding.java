/*
 * An abstract binding for a layout that has an image, a title and a subtitle. It exposes those
 * views as fields, along with a DiscoverBean that subclasses apply through setBean.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class DiscoverImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public DiscoverBean bean;

  public DiscoverImageBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView image, TextView title, TextView subtitle) {
    // Passing 0 means no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Subclasses store the bean and decide how its values reach the three views.
   */
  public abstract void setBean(@Nullable DiscoverBean bean);
}
