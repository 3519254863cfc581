package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for an icon and its label. Both views are final and assigned once in the
 * constructor.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
  public static final int defaultState = 0;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ImageTextBinding(DataBindingComponent _bindingComponent, View _root, final ImageView iconImage,
      final TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
