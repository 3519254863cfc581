/*
 * Abstract data-binding holder for a recharge dialog layout. Most views come from the subclass
 * constructor call and are kept in final fields. Six text views are looked up by id under the root
 * and may be null when the layout lacks that id. Mutable public fields hold binding inputs
 * (strings, a placeholder view model and a gear bean), and the title, subtitle and price setters
 * are left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

import app.dialog.SubscribeRechargeDialog;

public abstract class SubscribeRechargeBinding extends ViewDataBinding {
    /**
     * These plain public fields are distinct from mTitle; nothing in this class writes them, so
     * they start null.
     */
    public String title;
    public String firstCover;
    public String cover;
    public final android.widget.TextView secondValueText;
    public final android.widget.TextView secondEpisodeText;
    public final android.widget.TextView logoutEvent;
    public final android.widget.TextView valueText;
    public final android.widget.TextView episodeText;
    public final android.widget.TextView totalSavedText;
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View divider;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView descText;

  public SubscribeRechargeDialog.Placeholder mViewModel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Group priceGroup;

  /**
   * Shares its name with the setTitle(String) method; Java keeps fields and methods in separate
   * namespaces, so both compile.
   */
  @NonNull
  public final TextView setTitle;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View bottomDivider;

  /**
   * These start null and are never assigned in this class.
   */
  public String mTitle;

  public String mSubtitle;

  public String mPrice;

  public SubscribeRechargeGearBean mGear;

  public SubscribeRechargeBinding(DataBindingComponent bindingComponent, View root,
      Group discountGroup, Group priceGroup, View divider, ImageView logoImage, ImageView arrowImage,
      ImageView checkImage, ImageView badgeImage, ImageView closeImage, TextView nameText,
      TextView priceText, TextView unitText, TextView setTitle, TextView discountText,
      TextView oldPriceText, TextView tagText, TextView tipText, TextView descText,
      View topDivider, View bottomDivider) {
    // Zero local field slots: the base tracks no observable objects for this binding.
    super(bindingComponent, root, 0);
        // Each lookup searches the root and its descendants and returns the first view with that
        // id.
        this.secondValueText = root.findViewById(com.alrera.kalostv.R.id.secondValueText);
        this.secondEpisodeText = root.findViewById(com.alrera.kalostv.R.id.secondEpisodeText);
        this.logoutEvent = root.findViewById(com.alrera.kalostv.R.id.logoutEvent);
        this.valueText = root.findViewById(com.alrera.kalostv.R.id.valueText);
        this.episodeText = root.findViewById(com.alrera.kalostv.R.id.episodeText);
        this.totalSavedText = root.findViewById(com.alrera.kalostv.R.id.totalSavedText);
    // Arguments arrive in a different order than the fields are declared; each is matched by name,
    // so order matters only to callers.
    this.discountGroup = discountGroup;
    this.priceGroup = priceGroup;
    this.divider = divider;
    this.logoImage = logoImage;
    this.arrowImage = arrowImage;
    this.checkImage = checkImage;
    this.badgeImage = badgeImage;
    this.closeImage = closeImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.setTitle = setTitle;
    this.discountText = discountText;
    this.oldPriceText = oldPriceText;
    this.tagText = tagText;
    this.tipText = tipText;
    this.descText = descText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setPrice(@Nullable String price);
}
