/*
 * Abstract data-binding holder for a layout with one native ad container view. The constructor
 * stores that view and reserves no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class AdBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdLayout adLayout;

  public AdBinding(DataBindingComponent bindingComponent, View root, NativeAdLayout adLayout) {
    super(bindingComponent, root, 0);
    this.adLayout = adLayout;
  }
}
