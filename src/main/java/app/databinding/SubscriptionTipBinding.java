/*
 * Wraps a subscription-tip layout that has a root and two text views and no binding expressions.
 * mapBindings fills three slots, and the two text views go to slots 1 and 2 through the index map.
 * The constructor ends with invalidateAll, and executeBindings only clears the dirty flag, so
 * rebinding never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

public final class SubscriptionTipBinding extends SubscriptionBindingBase {
   @Nullable
   public static final SparseIntArray subscriptionTipIndexMap = new SparseIntArray();
   /**
    * Holds 0 when nothing is pending and 1 after invalidateAll.
    */
   public long subscriptionTipDirtyFlags;

   static {
      subscriptionTipIndexMap.put(R.id.tvSubscriptionOver, 1);
      subscriptionTipIndexMap.put(R.id.tvSubscriptionRenew, 2);
   }

   public SubscriptionTipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: root at 0 and the two mapped text views at 1 and 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, subscriptionTipIndexMap));
   }

   private SubscriptionTipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
      // The base gets no view references, only the component, the root and 0.
      super(bindingComponent, root, 0);
      this.subscriptionTipDirtyFlags = -1L;
      // Type checks for views the base binding does not keep.
      TextView textView = (TextView)bindings[1];
      textView = (TextView)bindings[2];
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value, including the constructor's -1, reports pending work.
         if (this.subscriptionTipDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // With no expressions to evaluate, clearing the flag is the whole pass.
         this.subscriptionTipDirtyFlags = 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // The flag is set before the rebind is requested, so hasPendingBindings reports true
         // until executeBindings runs.
         this.subscriptionTipDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields exist, so this never asks for a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object value) {
      return true;
   }
}
