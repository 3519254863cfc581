/*
 * Abstract base for a message list item binding: it keeps the bound MessageBean in mMessage, plus
 * the container, content, time, title and divider views the constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.MessageBean;

public abstract class ItemFeedBackBindingBase extends ViewDataBinding {

  public MessageBean mMessage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public ItemFeedBackBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView contentView, TextView timeView, TextView titleView, View divider) {
    // Zero local field slots: no observable data is registered at this level.
    super(bindingComponent, root, 0);
    this.container = container;
    this.contentView = contentView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.divider = divider;
  }

}
