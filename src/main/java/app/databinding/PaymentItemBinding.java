/*
 * An abstract binding for a payment row with an icon, a name and a price. Subclasses bind a
 * UserPayment through setPayment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.UserPayment;

public abstract class PaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  public UserPayment payment;

  public PaymentItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, TextView name, TextView price) {
    // No observable fields are tracked, so the row changes only when setPayment is called again.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.name = name;
    this.price = price;
  }

  /**
   * The parameter is nullable, so implementations must accept a missing payment.
   */
  public abstract void setPayment(@Nullable UserPayment payment);
}
