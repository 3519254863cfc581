/*
 * Concrete binding for a view whose guide text forwards clicks to a UserPage.ClickListenerProxy.
 * The proxy is stored by setUser or setVariable(15, ...). The click listener is attached to
 * tvGuide only on a full rebind, and each click reads the current user field, so changing the user
 * needs no view update.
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

import app.user.UserPage;

import com.alrera.kalostv.R;

public final class NoSubscriptionBinding extends UserBaseBinding implements ClickCallback.ClickListener {
   /**
    * Maps three view ids to slots 2 to 4 of the array that mapBindings fills; slots 0 and 1 come
    * from the layout's binding tags.
    */
   public static final @Nullable SparseIntArray sViewsWithIds;
   // Bit 0: user changed, bit 1: full rebind.
   public long dirtyFlags = -1L;
   public final @Nullable ClickCallback clickHandler;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.bg_no_sub_view, 2);
      viewsWithIds.put(R.id.gift_img, 3);
      viewsWithIds.put(R.id.no_sub_tv, 4);
   }

   public NoSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private NoSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // Slot 2 is the background view, slot 0 the container and slot 1 the guide text; the tags
      // are cleared only on the container and the guide text.
      super(bindingComponent, root, (View)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[1]);
      ImageView giftImage = (ImageView)bindings[3];
      TextView noSubText = (TextView)bindings[4];
      this.containerLayout.setTag((Object)null);
      this.tvGuide.setTag((Object)null);
      this.setRootTag(root);
      // Created before invalidateAll, so the handler already exists when the first binding pass
      // attaches it.
      this.clickHandler = new ClickCallback(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId) {
      // Read into a local once, so the null check and the call use the same value; a click with no
      // user set does nothing.
      UserPage.ClickListenerProxy user = this.user;
      if (user != null) {
         user.onClick();
      }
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
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Only the full-rebind bit attaches the listener. A user change sets bit 0, which this pass
      // ignores.
      if ((dirtyFlags & 2L) != 0L) {
         this.tvGuide.setOnClickListener(this.clickHandler);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setUser(@Nullable UserPage.ClickListenerProxy user) {
      this.user = user;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(15);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      if (15 == variableId) {
         this.setUser((UserPage.ClickListenerProxy)variable);
         return true;
      }
      return false;
   }
}
