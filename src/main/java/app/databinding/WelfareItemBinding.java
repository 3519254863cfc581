/*
 * Abstract binding base for one welfare row with an icon and title, reward, status and action
 * texts. The WelfareItem variable is a plain public field that a subclass sets, and no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.welfare.WelfareItem;

public abstract class WelfareItemBinding extends ViewDataBinding {
   public final @NonNull ImageView iconView;
   /**
    * Not final and not set by the constructor, so it is null until a subclass assigns it.
    */
   public WelfareItem item;
   public final @NonNull TextView rewardText;
   public final @NonNull TextView statusText;
   public final @NonNull TextView titleText;
   public final @NonNull TextView actionText;

   public WelfareItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleText, TextView rewardText, TextView statusText, TextView actionText) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.titleText = titleText;
      this.rewardText = rewardText;
      this.statusText = statusText;
      this.actionText = actionText;
   }
}
