/*
 * Concrete binding for a layout whose root layout and hint text go to the superclass. Construction
 * maps the layout's views into a four-slot array and marks the binding dirty. The only view work
 * is giving the hint text a pressable background, done in executeBindings when bit 1024 is set,
 * which only invalidateAll sets. Variables are accepted through setVariable, but none of them
 * marks the binding dirty or requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.video.EpisodesContent;

import java.util.List;

import app.adapter.BaseBindingAdapter;
import app.ui.util.ViewStyles;
import com.alrera.kalostv.BR;

public final class ThumbIconBinding extends RechargeBinding {
   /**
    * Maps the two view ids to slots 2 and 3 of the binding array; slots 0 and 1 go to the
    * superclass as root layout and hint text.
    */
   @Nullable
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll then replaces it with 1024.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdIndex.put(R.id.bg_thumb, 2);
      viewIdIndex.put(R.id.ivIcon, 3);
   }

   public ThumbIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
   }

   private ThumbIconBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
      super(component, root, (ConstraintLayout)bindings[0], (TextView)bindings[1]);
      ImageView bgThumb = (ImageView)bindings[2];
      ImageView ivIcon = (ImageView)bindings[3];
      // Clears the marker tags mapBindings read, then setRootTag records this binding on the root
      // so it can be found from the view.
      this.rootLayout.setTag((Object)null);
      this.hintText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Copying and clearing under the lock means a change made during binding marks a fresh
         // pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if ((dirtyFlags & 1024L) != 0L) {
         // All arguments are constants, so every pass gives the same result; it runs after
         // construction and after each later invalidateAll.
         ViewStyles.setPressableBackground(this.hintText, -7901443, 0, 0, 0, 0.0F, 36, 0, 0, 0, 0, 0, 0, null);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   // Most variables are accepted without being bound in this layout.
   @Override
   public final boolean setVariable(int variableId, @Nullable Object variableValue) {
      // A value of the wrong class throws ClassCastException; ids 72 and 17 store their lists in
      // superclass fields without requesting a rebind.
      if (82 == variableId) {
         User user = (User)variableValue;
         return true;
      }
      if (22 == variableId) {
         ChargeProductBean product = (ChargeProductBean)variableValue;
         return true;
      }
      if (80 == variableId) {
         Integer value = (Integer)variableValue;
         return true;
      }
      if (19 == variableId) {
         EpisodesContent episodes = (EpisodesContent)variableValue;
         return true;
      }
      if (BR.adapter == variableId) {
         BaseBindingAdapter gearAdapter = (BaseBindingAdapter)variableValue;
         return true;
      }
      if (72 == variableId) {
         this.rechargeGears = (List)variableValue;
         return true;
      }
      if (85 == variableId) {
         SubscribeRechargeGearBean gear = (SubscribeRechargeGearBean)variableValue;
         return true;
      }
      if (17 == variableId) {
         this.chargeProducts = (List)variableValue;
         return true;
      }
      if (65 == variableId) {
         Boolean flag = (Boolean)variableValue;
         return true;
      }
      if (71 == variableId) {
         BaseBindingAdapter productAdapter = (BaseBindingAdapter)variableValue;
         return true;
      }
      // False tells the caller this layout does not declare the variable.
      return false;
   }
}
