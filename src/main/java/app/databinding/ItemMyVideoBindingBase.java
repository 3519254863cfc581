/*
 * Abstract holder for a video list item: a selection checkbox, a cover image, a progress bar and
 * text views for title, name, price, status, date and count inside a ConstraintLayout. An
 * EpisodeFavBean field carries the item's data, but no setter is declared here. Unlike its sibling
 * bindings, it reserves one observable field slot in the base class, so a subclass can watch a
 * single object for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.video.EpisodeFavBean;

public abstract class ItemMyVideoBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleView;

  /**
   * Not assigned by this class, so it stays null until other code sets it.
   */
  public EpisodeFavBean episodeFav;

  public ItemMyVideoBindingBase(DataBindingComponent bindingComponent, View _root, CheckBox selectBox,
      ConstraintLayout rootLayout, ImageView coverView, ProgressBar progressBar, 
      TextView titleView, TextView nameView, TextView priceView, 
      TextView statusView, TextView dateView, TextView countView) {
    // A count of 1 reserves one observable field slot, numbered 0, for subclasses to register and
    // handle in onFieldChange.
    super(bindingComponent, _root, 1);
    this.selectBox = selectBox;
    this.rootLayout = rootLayout;
    this.coverView = coverView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.statusView = statusView;
    this.dateView = dateView;
    this.countView = countView;
  }
}
