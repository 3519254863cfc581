/*
 * Holds references to the views of one large layout for a subclass to bind data to: text labels,
 * three RecyclerViews, a Lottie loading animation, a scroll view, a banner container, and assorted
 * dividers and shades. Most views arrive as constructor arguments and are stored in final fields.
 * Six extra views are looked up by id from the root. Three mutable variable fields hold a click
 * handler, a BaseQuickAdapter and a view model for binding logic in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.subscribe.SubscribeFragment2;
import app.subscribe.SubscribeViewModel2;

public abstract class HomeContentBinding extends ViewDataBinding {
    /**
     * These six fields come from findViewById on the root rather than from the constructor, so
     * each is null when the inflated layout has no view with that id.
     */
    public final android.widget.TextView hintText;
    public final android.widget.TextView dateText;
    public final android.view.View dividerD;
    public final android.view.View vipTag;
    public final android.view.View premiumTag;
    public final android.view.View headerBackground;
  /**
   * These binding variables start null and have no setters in this class; they are plain public
   * fields that any holder of the binding may assign.
   */
  public SubscribeFragment2.ClickHandler mClickHandler;

  public BaseQuickAdapter mListViewModel;

  public SubscribeViewModel2 mSubscribeViewModel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout enjoyLayout;

  @NonNull
  public final LinearLayout bottomShadeLayout;

  @NonNull
  public final TextView congratulationText;

  @NonNull
  public final TextView congratulationTitle;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView coolingText;

  @NonNull
  public final TextView episodesText;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView priceText;

  /**
   * These are three separate RecyclerViews; each needs its own adapter and layout manager before
   * it shows items, and this class sets neither.
   */
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView midList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView slideLeft;

  @NonNull
  public final TextView slideRight;

  @NonNull
  public final TextView slotText;

  @NonNull
  public final TextView weeklyResetText;

  @NonNull
  public final TextView weeklyText;

  @NonNull
  public final TextView weeklyTitle;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View midDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View leftShade;

  @NonNull
  public final View rightShade;

  @NonNull
  public final LinearLayout coolingTips;

  /**
   * Takes 37 view arguments after the component and root. Many share type TextView, so swapping
   * two at a call site compiles but binds the wrong views.
   */
  public HomeContentBinding(DataBindingComponent bindingComponent, View root,
      TextView actionText, ConstraintLayout enjoyLayout, LinearLayout bottomShadeLayout,
      TextView congratulationText, TextView congratulationTitle, TextView continueText,
      TextView coolingText, TextView episodesText, TextView marqueeText, TextView moreText,
      LinearLayout buttonsLayout, TextView nameText, FrameLayout bannerLayout,
      ImageView avatarImage, ImageView closeImage, LottieAnimationView loadingAnim,
      NestedScrollView scrollView, TextView priceText, RecyclerView topList,
      RecyclerView midList, RecyclerView bottomList, TextView ruleText, TextView slideLeft,
      TextView slideRight, TextView slotText, TextView weeklyResetText, TextView weeklyText,
      TextView weeklyTitle, TextView tipText, TextView titleText, TextView descText,
      View topDivider, View midDivider, View bottomDivider, View leftShade, View rightShade,
      LinearLayout coolingTips) {
    // Reserves seven local observer slots in ViewDataBinding, indices 0 to 6, for subclasses to
    // watch observable fields; an index outside that range exceeds the array the base allocates.
    super(bindingComponent, root, 7);
        // Each lookup searches the root and its descendants and returns the first match, so a
        // duplicated id resolves to whichever view comes first in traversal order.
        this.hintText = root.findViewById(com.alrera.kalostv.R.id.hintText);
        this.dateText = root.findViewById(com.alrera.kalostv.R.id.dateText);
        this.dividerD = root.findViewById(com.alrera.kalostv.R.id.dividerD);
        this.vipTag = root.findViewById(com.alrera.kalostv.R.id.vipTag);
        this.premiumTag = root.findViewById(com.alrera.kalostv.R.id.premiumTag);
        this.headerBackground = root.findViewById(com.alrera.kalostv.R.id.headerBackground);
    // Assignments follow the parameter names, not their position among the field declarations.
    this.actionText = actionText;
    this.enjoyLayout = enjoyLayout;
    this.bottomShadeLayout = bottomShadeLayout;
    this.congratulationText = congratulationText;
    this.congratulationTitle = congratulationTitle;
    this.continueText = continueText;
    this.coolingText = coolingText;
    this.episodesText = episodesText;
    this.marqueeText = marqueeText;
    this.moreText = moreText;
    this.buttonsLayout = buttonsLayout;
    this.nameText = nameText;
    this.bannerLayout = bannerLayout;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.loadingAnim = loadingAnim;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.topList = topList;
    this.midList = midList;
    this.bottomList = bottomList;
    this.ruleText = ruleText;
    this.slideLeft = slideLeft;
    this.slideRight = slideRight;
    this.slotText = slotText;
    this.weeklyResetText = weeklyResetText;
    this.weeklyText = weeklyText;
    this.weeklyTitle = weeklyTitle;
    this.tipText = tipText;
    this.titleText = titleText;
    this.descText = descText;
    this.topDivider = topDivider;
    this.midDivider = midDivider;
    this.bottomDivider = bottomDivider;
    this.leftShade = leftShade;
    this.rightShade = rightShade;
    this.coolingTips = coolingTips;
  }
}
