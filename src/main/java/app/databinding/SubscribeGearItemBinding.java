/*
 * Abstract base for a subscription tier item binding. It stores typed references to the item's
 * texts, scrolling-number views, gradient texts and layouts. It declares setters for the four
 * bound variables (gear, selection, original and discount price) that a concrete binding
 * implements. Unlike the other views, badgeView is looked up by id on the root rather than passed
 * in. badgeCount has a plain setter outside the binding's rebind cycle.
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

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.widget.GradientTextView;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public abstract class SubscribeGearItemBinding
  extends ViewDataBinding
{
    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setBadgeCount(Integer badgeCount) { this.badgeCount = badgeCount; }
    public Integer badgeCount;
    /**
     * Found with findViewById on the root, so it is null if the layout has no view with that id.
     */
    public final android.view.View badgeView;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final MultiScrollNumberTextView amountView;
  @NonNull
  public final TextView badgeText;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final MultiScrollNumberTextView discountView;
  @NonNull
  public final View divider;
  @NonNull
  public final GradientTextView firstGradient;
  @NonNull
  public final GradientTextView fourthGradient;
  @NonNull
  public final GradientTextView gradientText;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final ConstraintLayout selectedLayout;
  @NonNull
  public final GradientTextView secondGradient;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView tagText;
  @NonNull
  public final GradientTextView thirdGradient;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView unitText;
  /**
   * Filled by the concrete binding's setters declared below.
   */
  public SubscribeRechargeGearBean gear;
  public boolean isSelected;
  public Integer originalPrice;
  public Integer discountPrice;
  
  public SubscribeGearItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, TextView paramTextView1, TextView paramTextView2, ConstraintLayout paramConstraintLayout1, MultiScrollNumberTextView paramMultiScrollNumberTextView1, ImageView paramImageView, MultiScrollNumberTextView paramMultiScrollNumberTextView2, TextView paramTextView3, TextView paramTextView4, ConstraintLayout paramConstraintLayout2, GradientTextView paramGradientTextView1, TextView paramTextView5, TextView paramTextView6, View paramView1, GradientTextView paramGradientTextView2, GradientTextView paramGradientTextView3, GradientTextView paramGradientTextView4, GradientTextView paramGradientTextView5, TextView paramTextView7)
  {
    // 2 is the number of local observable fields the superclass reserves.
    super(paramDataBindingComponent, paramView, 2);
        this.badgeView = paramView.findViewById(com.alrera.kalostv.R.id.badgeView);
    // Ordering of the views passed in: the first TextView is the amount and the second the title.
    // The first GradientTextView is gradientText and the next four are first to fourth. The plain
    // View is the divider, and the last TextView is the subtitle.
    amountText = paramTextView1;
    titleText = paramTextView2;
    container = paramConstraintLayout1;
    amountView = paramMultiScrollNumberTextView1;
    iconView = paramImageView;
    discountView = paramMultiScrollNumberTextView2;
    unitText = paramTextView3;
    labelText = paramTextView4;
    selectedLayout = paramConstraintLayout2;
    gradientText = paramGradientTextView1;
    tagText = paramTextView5;
    badgeText = paramTextView6;
    divider = paramView1;
    firstGradient = paramGradientTextView2;
    secondGradient = paramGradientTextView3;
    thirdGradient = paramGradientTextView4;
    fourthGradient = paramGradientTextView5;
    subtitleText = paramTextView7;
  }
  
  public abstract void setSelected(boolean paramBoolean);
  
  /**
   * The prices are nullable Integers, so null can be passed to clear them.
   */
  public abstract void setDiscountPrice(@Nullable Integer paramInteger);
  
  public abstract void setOriginalPrice(@Nullable Integer paramInteger);
  
  public abstract void setGear(@Nullable SubscribeRechargeGearBean paramSubscribeRechargeGearBean);
}
