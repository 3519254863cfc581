/*
 * Abstract binding base for a free bonus dialog layout. Two ConstraintLayouts, an icon and two
 * text views are fixed at construction, plus two data slots, a FreeBonusBean and a
 * FreeBonusDialog.Stub, whose setters are left to the subclass.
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

import com.alrera.kalostv.pojo.FreeBonusBean;

import app.dialog.FreeBonusDialog;

public abstract class FreeBonusBinding extends ViewDataBinding {
  /**
   * Both data fields are public and mutable and start as null; nothing in this class reads them.
   */
  public FreeBonusBean mBonus;

  public FreeBonusDialog.Stub mRewardBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public FreeBonusBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout contentLayout, ImageView iconImage,
      ConstraintLayout rootLayout, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Both setters accept null, per their Nullable annotations, so a subclass has to handle a
   * cleared bonus or stub.
   */
  public abstract void setBonus(@Nullable FreeBonusBean bonus);

  public abstract void setRewardBinding(@Nullable FreeBonusDialog.Stub rewardBinding);
}
