/*
 * Abstract base of a card binding that holds seven views fixed at construction and three
 * DiscoverBean variables, discoverA to discoverC, which stay null until assigned. The views are
 * final and marked non-null; the beans are plain public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class AbstractDiscoverCardBinding extends ViewDataBinding {

  public DiscoverBean discoverA;

  public DiscoverBean discoverB;

  public DiscoverBean discoverC;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  public AbstractDiscoverCardBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconView, ImageView thumbView, ImageView arrowView, ConstraintLayout cardLayout, TextView titleView, TextView subtitleView, TextView timeView) {
    // A local field count of 0 means the base tracks no observable objects here, so changes inside
    // the beans do not by themselves cause a rebind.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.thumbView = thumbView;
    this.arrowView = arrowView;
    this.cardLayout = cardLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
  }
}
