/*
 * Abstract holder for an ad layout: a LinearLayout with top and bottom ConstraintLayouts, a
 * CircleProgressView, and two MediaView instances for the ad icon and main media. It also holds
 * text views for title, subtitle, description, sponsor, badge and call to action, plus an ad
 * container. It declares no data variable and tracks no observable fields. The constructor only
 * stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.alrera.kalostv.widget.CircleProgressView;

public abstract class ViewForYouAdBindingBase extends ViewDataBinding {

  /**
   * Because it is assigned in a static block, it is not a compile-time constant, so other classes
   * read it at run time instead of copying the value.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView sponsorView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout adContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Thirteen views follow the root in a fixed order that differs from the field declaration order,
   * so callers must match this parameter list exactly.
   */
  public ViewForYouAdBindingBase(DataBindingComponent bindingComponent, View _root,
      LinearLayout linearContainer, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      CircleProgressView progressView, TextView titleView, TextView subtitleView,
      MediaView adMediaView, MediaView adIconView, TextView callToActionView,
      TextView descriptionView, TextView sponsorView, ConstraintLayout adContainer,
      TextView badgeView) {
    // Zero observable local fields.
    super(bindingComponent, _root, 0);
    this.linearContainer = linearContainer;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.progressView = progressView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.adMediaView = adMediaView;
    this.adIconView = adIconView;
    this.callToActionView = callToActionView;
    this.descriptionView = descriptionView;
    this.sponsorView = sponsorView;
    this.adContainer = adContainer;
    this.badgeView = badgeView;
  }
}
