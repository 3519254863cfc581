package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only named view is a root ConstraintLayout, with no variables of its own.
 */
public abstract class SimpleConstraintBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public SimpleConstraintBinding(ILllilIL_2 bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_root, 0, bindingComponent);
    this.rootLayout = rootLayout;
  }
}
