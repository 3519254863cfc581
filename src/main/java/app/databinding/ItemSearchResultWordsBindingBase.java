/*
 * Abstract holder for a search result row with cover, name and info views inside a
 * ConstraintLayout. It also holds a SearchBookBean and the search keyword; no setter for either is
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SearchBookBean;

public abstract class ItemSearchResultWordsBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both this field and searchKeyword start null, since the constructor does not set them.
   */
  public SearchBookBean searchBook;

  public String searchKeyword;

  public ItemSearchResultWordsBindingBase(View root, ImageView coverView,
      TextView nameView, TextView infoView, ConstraintLayout rootLayout,
      DataBindingComponent bindingComponent) {
    // Zero observable local fields.
    super(bindingComponent, root, 0);
    this.coverView = coverView;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.infoView = infoView;
  }

}
