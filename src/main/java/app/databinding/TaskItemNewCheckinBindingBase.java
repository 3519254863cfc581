/*
 * An abstract binding for a check-in task item with a container, an icon, a day label and a points
 * label. The CheckinItemBean is a public field set directly, since there is no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.CheckinItemBean;

public abstract class TaskItemNewCheckinBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView points;

  /**
   * The item must be assigned before a rebind for the subclass to have anything to show.
   */
  public CheckinItemBean checkinItem;

  public TaskItemNewCheckinBindingBase(View root, ImageView icon, TextView day, TextView points, ConstraintLayout container, DataBindingComponent _bindingComponent) {
    // Unlike the other bases, this one passes 1, which reserves one observable field slot.
    super(_bindingComponent, root, 1);
    this.container = container;
    this.icon = icon;
    this.day = day;
    this.points = points;
  }
}
