/*
 * Abstract binding base for a layout with a single root ConstraintLayout, stored once as a final
 * field; it declares no data variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleConstraintBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public SingleConstraintBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
