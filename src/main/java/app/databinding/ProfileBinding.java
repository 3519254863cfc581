/*
 * Holds the views of a profile screen: six included CardInfoBinding rows, header and footer
 * layouts, a scroll view, and several texts and images. It also holds three public variables for a
 * subclass to bind. The constructor stores each view as given and reserves eight observed-field
 * slots. Two accessors return existing fields under other names, so the same view can be reached
 * by either name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.viewmodel.AccountViewModel;
import mine.MineFragment;
import mine.MineViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
  /**
   * Holds an AccountViewModel; because it is a plain public field, assigning it directly marks
   * nothing dirty and requests no rebind.
   */
  public AccountViewModel themeSwitch;

  /**
   * Holds the MineFragment.ClickHandler that getHeaderBinding returns; it is null until something
   * assigns it.
   */
  public MineFragment.ClickHandler headerBinding;

  /**
   * Holds the MineViewModel variable, which is also assigned without triggering a rebind.
   */
  public MineViewModel avatarBinding;

  /**
   * First of six included CardInfoBinding rows; each is a separate binding object with its own
   * views.
   */
  @NonNull
  public final CardInfoBinding actionFive;

  @NonNull
  public final CardInfoBinding actionFour;

  @NonNull
  public final CardInfoBinding actionOne;

  @NonNull
  public final CardInfoBinding actionSix;

  @NonNull
  public final CardInfoBinding actionThree;

  @NonNull
  public final CardInfoBinding actionTwo;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  public ProfileBinding(DataBindingComponent _bindingComponent, View _root,
      final FrameLayout contentFrame,
      final TextView titleText,
      final FrameLayout bottomFrame,
      final TextView subtitleText,
      final View divider,
      final TextView nameText,
      final CardInfoBinding actionOne,
      final CardInfoBinding actionTwo,
      final CardInfoBinding actionThree,
      final CardInfoBinding actionFour,
      final CardInfoBinding actionFive,
      final CardInfoBinding actionSix,
      final ImageView avatarImage,
      final ImageView badgeImage,
      final ConstraintLayout headerLayout,
      final ScrollView scrollView,
      final ConstraintLayout footerLayout,
      final TextView infoText,
      final TextView rankText,
      final TextView versionText) {
    // The 8 tells ViewDataBinding how many local slots to keep for observables that a subclass
    // registers.
    super(_bindingComponent, _root, 8);
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.bottomFrame = bottomFrame;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.nameText = nameText;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.actionFour = actionFour;
    this.actionFive = actionFive;
    this.actionSix = actionSix;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.infoText = infoText;
    this.rankText = rankText;
    this.versionText = versionText;
  }

  /**
   * Returns the field as it is, so callers must handle null.
   */
  @Nullable
  public final MineFragment.ClickHandler getHeaderBinding() {
    return headerBinding;
  }

  /** The Me tab's subscription banner container (cl_subscription_all). */
  public FrameLayout getSubscribeContainer() {
    // Returns the same object as bottomFrame, so both names reach one view.
    return bottomFrame;
  }

  /** The first-login bonus label (guide_login). */
  public TextView getTvLoginBonus() {
    // Returns the same object as nameText, so text set through either name shows in the same view.
    return nameText;
  }
}
