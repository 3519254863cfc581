/*
 * Abstract binding base for a rating dialog layout: a cover image, a title image, a content
 * ConstraintLayout and a name text assigned once in the constructor, with a callback slot exposed
 * through the setCornerMark and getCornerMark pair.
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

import app.ui.rate.GoodRateDialog;

public abstract class DialogGoodRateBindingBase extends ViewDataBinding {
  public GoodRateDialog.RateCallback mRateCallback;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView titleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView bookNameView;

  public DialogGoodRateBindingBase(DataBindingComponent _bindingComponent, View _root,
      ImageView coverImage, ImageView titleView, ConstraintLayout contentLayout,
      TextView bookNameView) {
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.bookNameView = bookNameView;
  }

  public abstract void setCornerMark(@Nullable GoodRateDialog.RateCallback rateCallback);

  /**
   * Reads mRateCallback directly, so it returns null until something assigns that field, and it
   * reflects setCornerMark only if the subclass stores its argument there.
   */
  public GoodRateDialog.RateCallback getCornerMark() { return mRateCallback; }
}
