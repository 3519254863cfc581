/*
 * Abstract binding base for a discover list item layout: a cover image, a thumbnail, title and
 * subtitle texts and a divider view, all fixed at construction, with a public DiscoverBean slot
 * that starts as null and is not read here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class ItemDiscoverItemBindingBase extends ViewDataBinding {
  public DiscoverBean mDiscover;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public ItemDiscoverItemBindingBase(DataBindingComponent _bindingComponent, View _root,
      ImageView coverImage, ImageView thumbImage, TextView subtitleText, TextView titleText,
      View divider) {
    // Zero means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
  }
}
