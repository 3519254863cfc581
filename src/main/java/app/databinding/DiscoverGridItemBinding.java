/*
 * Abstract holder for a grid item with cover, title and author views inside a ConstraintLayout,
 * plus a DiscoverBean that concrete subclasses bind through setDiscover. The constructor only
 * stores the views.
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

public abstract class DiscoverGridItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Not assigned by this class, so it stays null until other code sets it.
   */
  public DiscoverBean discover;

  /**
   * Takes the root first and the binding component last, so callers must pass the arguments in
   * this order.
   */
  public DiscoverGridItemBinding(View root, ImageView coverView,
      TextView titleView, TextView authorView, ConstraintLayout rootLayout,
      DataBindingComponent bindingComponent) {
    // Zero observable local fields.
    super(bindingComponent, root, 0);
    this.coverView = coverView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.authorView = authorView;
  }

  public abstract void setDiscover(@Nullable DiscoverBean discover);
}
