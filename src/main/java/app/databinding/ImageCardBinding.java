/*
 * Abstract base that holds the views of an image card: a background view, two constraint
 * containers and two image views, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  public ImageCardBinding(DataBindingComponent bindingComponent, View root, View background, ConstraintLayout container, ConstraintLayout content, ImageView coverImage, ImageView playIcon) {
    // A local field count of 0 means no LiveData or observable slots are registered here.
    super(bindingComponent, root, 0);
    this.background = background;
    this.container = container;
    this.content = content;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
  }

}
