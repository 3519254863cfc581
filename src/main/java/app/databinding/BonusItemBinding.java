/*
 * Abstract view-binding base for a bonus item layout. It keeps a root ConstraintLayout, two images
 * and two text views as final fields assigned once in the constructor, plus a mutable mItem slot
 * typed as GracePeriodDialog.NoOpListener. No setter or bind logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.GracePeriodDialog;

public abstract class BonusItemBinding extends ViewDataBinding {
  public GracePeriodDialog.NoOpListener mItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public BonusItemBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView arrowImage, ImageView iconImage,
      TextView subtitleText, TextView titleText) {
    // Zero tells ViewDataBinding that this layout observes no local observable fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
