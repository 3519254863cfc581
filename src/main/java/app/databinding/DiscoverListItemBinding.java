/*
 * Abstract holder for a list item with a ShapeableImageView cover, title and author text views
 * inside a ConstraintLayout, plus a DiscoverBean bound by subclasses through setDiscover. The
 * constructor only stores the views.
 */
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

public abstract class DiscoverListItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView authorView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Not assigned here, so it stays null until other code sets it.
   */
  public DiscoverBean discover;

  /**
   * Takes the binding component first, unlike the grid item binding, so callers must match this
   * order.
   */
  public DiscoverListItemBinding(DataBindingComponent bindingComponent, View _root,
      ConstraintLayout rootLayout, ShapeableImageView coverImage, TextView titleView,
      TextView authorView) {
    // Zero observable local fields.
    super(bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.authorView = authorView;
  }

  public abstract void setDiscover(@Nullable DiscoverBean discover);
}
