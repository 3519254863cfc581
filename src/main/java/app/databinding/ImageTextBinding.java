/*
 * Holds the image and text views of a layout that comes in a two-view form and a four-view form.
 * Each constructor tells ViewDataBinding there are zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public static final int defaultState = 0;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /** Second and third text lines; only the layouts with four views have them. */
  public final TextView tvSubtitle;

  public final TextView tvDesc;

  /**
   * Two-view form: tvSubtitle and tvDesc stay null, so code that reads them must check for null
   * first.
   */
  public ImageTextBinding(DataBindingComponent _bindingComponent, View _root, final ImageView iconImage,
      final TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.tvSubtitle = null;
    this.tvDesc = null;
  }

  /**
   * Four-view form: the last two arguments fill tvSubtitle and tvDesc.
   */
  public ImageTextBinding(DataBindingComponent bindingComponent, View view, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, TextView tvDesc) {
    super(bindingComponent, view, 0);
    this.iconImage = ivImage;
    this.labelText = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDesc = tvDesc;
  }
}
