/*
 * Abstract holder that stores a layout's root ConstraintLayout and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleConstraintBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public SimpleConstraintBinding(DataBindingComponent bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    // Zero observable local fields.
    super(bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
