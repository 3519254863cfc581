/*
 * An abstract binding for a picker layout made of a container, a wheel and a label. It has no
 * abstract setter, so the country click handler is assigned straight to the public picker field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.common.CountryPickerDialog;

import com.alrera.kalostv.widget.pickerview.contrarywind.view.WheelView;

public abstract class PickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WheelView wheel;

  @NonNull
  public final TextView label;

  /**
   * Nothing here reads this handler; whoever uses the binding sets it directly.
   */
  public CountryPickerDialog.CountryClickHandler picker;

  public PickerBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout container, WheelView wheel, TextView label) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.wheel = wheel;
    this.label = label;
  }
}
