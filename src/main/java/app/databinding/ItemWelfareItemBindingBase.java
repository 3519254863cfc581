/*
 * Abstract binding base for a welfare item layout. It holds a Lottie animation view, a background
 * view, an icon and four text views, all fixed at construction, with a public WelfareItem slot
 * that starts as null and is not read here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

public abstract class ItemWelfareItemBindingBase extends ViewDataBinding {
  public WelfareItem mWelfare;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ItemWelfareItemBindingBase(DataBindingComponent _bindingComponent, View _root,
      LottieAnimationView animationView, TextView actionText, View backgroundView,
      ImageView iconImage, TextView descText, TextView titleText, TextView valueText) {
    // Zero means this base tracks no observable local fields; each view reference is then stored
    // once and, being final, never reassigned.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.actionText = actionText;
    this.backgroundView = backgroundView;
    this.iconImage = iconImage;
    this.descText = descText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
