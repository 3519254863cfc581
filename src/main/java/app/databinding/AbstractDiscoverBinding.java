/*
 * Abstract base of a data binding that holds three views fixed at construction and a DiscoverBean
 * variable. The bean field is public and stays null until assigned; the views are final.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

public abstract class AbstractDiscoverBinding extends ViewDataBinding {

  public DiscoverBean mDiscover;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View tagContainer;

  public AbstractDiscoverBinding(View _root, View tagContainer, TextView titleView,
      TextView descriptionView, DataBindingComponent _bindingComponent) {
    // Passes 1 as the local field count, so the base tracks one observable slot for this binding.
    super(_bindingComponent, _root, 1);
    this.descriptionView = descriptionView;
    this.tagContainer = tagContainer;
    this.titleView = titleView;
  }
}
