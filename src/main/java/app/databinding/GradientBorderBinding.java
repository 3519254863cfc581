/*
 * Abstract binding base for a layout built around a GradientBorderView. It keeps references to two
 * ConstraintLayouts, a view Group, title and subtitle texts and three divider views. Subclasses
 * build it with views they have already resolved, and it tracks no observable fields and declares
 * no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.widget.GradientBorderView;

public abstract class GradientBorderBinding extends ViewDataBinding {
   public final @NonNull GradientBorderView borderView;
   public final @NonNull ConstraintLayout container;
   public final @NonNull ConstraintLayout contentLayout;
   public final @NonNull View dividerBottom;
   public final @NonNull View dividerMiddle;
   public final @NonNull View dividerTop;
   public final @NonNull Group group;
   public final @NonNull TextView subtitleText;
   public final @NonNull TextView titleText;

   /**
    * The parameters come in a different order from the field declarations, so a subclass must pass
    * views in this parameter order; for example, the dividers go top, then bottom, then middle.
    */
   public GradientBorderBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, GradientBorderView borderView, Group group, TextView titleText, ConstraintLayout contentLayout, View dividerTop, View dividerBottom, View dividerMiddle, TextView subtitleText) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.borderView = borderView;
      this.group = group;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.dividerTop = dividerTop;
      this.dividerBottom = dividerBottom;
      this.dividerMiddle = dividerMiddle;
      this.subtitleText = subtitleText;
   }
}
