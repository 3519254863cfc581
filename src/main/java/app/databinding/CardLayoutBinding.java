/*
 * Abstract data-binding base for a card layout made of three stacked ConstraintLayouts, a label
 * and an action TextView. Subclasses supply the bound views, and the super call tracks no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView actionButton;
   public final @NonNull ConstraintLayout bottomLayout;
   public final @NonNull TextView labelText;
   public final @NonNull ConstraintLayout middleLayout;
   public final @NonNull ConstraintLayout topLayout;

   public CardLayoutBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, TextView labelText) {
      super(bindingComponent, root, 0);
        // actionButton is not a constructor argument. It is looked up by id under root, so it is
        // null if the inflated layout has no view with that id.
        this.actionButton = root.findViewById(com.alrera.kalostv.R.id.actionButton);
      this.topLayout = topLayout;
      this.middleLayout = middleLayout;
      this.bottomLayout = bottomLayout;
      this.labelText = labelText;
   }
}
