/*
 * Exposes one LinearLayout as the root container of an inflated layout and passes zero to
 * ViewDataBinding, so no observable fields or LiveData are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootContainer;

  public LinearContentBinding(DataBindingComponent _bindingComponent, View _root,
      final LinearLayout rootContainer) {
    super(_bindingComponent, _root, 0);
    this.rootContainer = rootContainer;
  }
}
