/*
 * Abstract binding base that exposes a single FrameLayout container from an inflated layout, with
 * no observable fields tracked by ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
   public final @NonNull FrameLayout container;

   public FrameContainerBinding(DataBindingComponent bindingComponent, View root, FrameLayout container) {
      super(bindingComponent, root, 0);
      this.container = container;
   }
}
